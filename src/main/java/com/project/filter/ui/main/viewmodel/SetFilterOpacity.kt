package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment

/**
 * Publishes the current final matrix and stores its values for the given position
 * **/
internal fun FilterAndAdjustmentViewModel.setFilterOpacity(position: Int) {
    finalMatrix?.let {
        // LiveData.value must be set on the main thread.
        _adjustAndFilterLiveData.value = UpdateFilterAndAdjustment(it, position)
        // Values are stored only when the position is within range. Publishing happens either way.
        if (position < lastFilterStateForAdjustCurrent.size && position >= 0)
            lastFilterStateForAdjustCurrent[position].finalValues = it.array
    }
}
