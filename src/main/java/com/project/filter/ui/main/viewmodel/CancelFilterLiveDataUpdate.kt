package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment

internal fun FilterAndAdjustmentViewModel.updateCancelFilterLiveData(
    imagesIndexOrLimit: Int
) {
    // Observers receive null when finalMatrix is unset, so they must handle it.
    _adjustAndFilterLiveData.value = if (finalMatrix != null) {
        // The image keeps no filter: as setFilterWithOpacity does for a kept one, its adjust entry
        // (the same object as the kept one) takes the matrix without the cancelled filter.
        if (imagesIndexOrLimit < lastFilterStateForAdjustCurrent.size && imagesIndexOrLimit >= 0)
            lastFilterStateForAdjustCurrent[imagesIndexOrLimit].finalValues = finalMatrix!!.array
        UpdateFilterAndAdjustment(finalMatrix!!, imagesIndexOrLimit)
    } else {
        null
    }
}
