/*
 * Publishes finalMatrix for the image index and saves its array as that index's finalValues. It
 * does nothing while finalMatrix is null and must run on the main thread.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment

internal fun FilterAndAdjustmentViewModel.setFilter(imageIndexNumber: Int) {
    finalMatrix?.let {
        _adjustAndFilterLiveData.value = UpdateFilterAndAdjustment(it, imageIndexNumber)
        if (imageIndexNumber < lastFilterStateForAdjustCurrent.size && imageIndexNumber >= 0) {
            lastFilterStateForAdjustCurrent[imageIndexNumber].finalValues = it.array
        }
    }
}
