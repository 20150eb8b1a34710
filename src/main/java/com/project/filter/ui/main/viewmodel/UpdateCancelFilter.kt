/*
 * Republishes finalMatrix for the index, and sets the LiveData to null when finalMatrix is null.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment

internal fun FilterAndAdjustmentViewModel.updateCancelFilter(imageIndexNumber: Int) {
    _adjustAndFilterLiveData.value = finalMatrix?.let {
        UpdateFilterAndAdjustment(it, imageIndexNumber)
    }
}
