package com.project.filter.ui.main.viewmodel

import android.util.Log

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step after an adjustment: publishes the combined matrix and stores its values in the current state.
 */
internal final class AdjustPostUpdate(private val position: Int, private val viewModel: FilterAndAdjustmentViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Does nothing when there is no combined matrix. LiveData.value may only be set on the main
     * thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("testing", "adjust: testing")
        viewModel.finalMatrix?.let {
            viewModel._adjustAndFilterLiveData.value = SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(it, position)
            // Runs after publishing, so the stored values match the matrix just sent.
            viewModel.currentLastStateAdjust?.finalValues = it.array
        }
    }
}
