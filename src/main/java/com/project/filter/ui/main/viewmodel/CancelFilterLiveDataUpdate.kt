package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment

internal fun FilterAndAdjustmentViewModel.updateCancelFilterLiveData(
    imagesIndexOrLimit: Int
) {
    // Observers receive null when finalMatrix is unset, so they must handle it.
    _adjustAndFilterLiveData.value = if (finalMatrix != null) {
        UpdateFilterAndAdjustment(finalMatrix!!, imagesIndexOrLimit)
    } else {
        null
    }
}
