package com.project.filter.ui.main.viewstate

import com.project.filter.data.model.EffectsSpecificCategoryDataModel

/** The filter packs as the panel shows them. */
sealed class FiltersViewState {
    object Idle : FiltersViewState()
    object Loading : FiltersViewState()
    object UpdateFilterUI : FiltersViewState()

    /** The selected pack was unlocked by a reward. */
    object RemovePro : FiltersViewState()
    class Success(val list: List<EffectsSpecificCategoryDataModel>) : FiltersViewState()
    class UpdateFilterObject(val obj: EffectsSpecificCategoryDataModel) : FiltersViewState()
}
