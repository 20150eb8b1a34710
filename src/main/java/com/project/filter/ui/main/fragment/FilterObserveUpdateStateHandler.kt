/*
 * Handles FiltersUpdateState values: UpdateLastState saves the filter choice through the shared
 * view model, then resets the state to Idle; Idle and UpdateUI are ignored.
 */
package com.project.filter.ui.main.fragment

import com.project.filter.ui.main.viewstate.FiltersUpdateState

internal class FilterObserveUpdateStateHandler(val filter: Filter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (val state = it as FiltersUpdateState) {
            is FiltersUpdateState.UpdateLastState -> {
                // The count argument is allImagesCount when the filter covers all images,
                // otherwise imagesIndexOrLimit.
                filter.filterAndAdjustmentViewModel.updateStatesOrAddPreviousFilter(
                    filter.forAllImages,
                    if (filter.forAllImages) filter.allImagesCount else filter.imagesIndexOrLimit,
                    false,
                    FilterUpdateLastState(
                        filter,
                        state.position,
                        state.imagePath
                    )
                )
                filter.filterAndAdjustmentViewModel._updateStateLiveData.value =
                    FiltersUpdateState.Idle
            }

            is FiltersUpdateState.Idle, FiltersUpdateState.UpdateUI -> {}
        }
    }

}
