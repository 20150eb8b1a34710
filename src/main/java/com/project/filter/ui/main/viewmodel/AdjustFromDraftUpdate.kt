/*
 * Runs on the main thread while a draft is restored. It posts finalMatrix with lastState's image
 * position, writes the matrix values into newState, then appends newState to
 * lastFilterStateForAdjust. lastState supplies only the position.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import android.util.Log

import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step when restoring adjustments from a draft: publishes the matrix and records the restored state.
 */
internal final class AdjustFromDraftUpdate(private val finalMatrix: ColorMatrix, private val viewModel: FilterAndAdjustmentViewModel, private val lastState: AdjustLastStatesModel, private val newState: AdjustLastStatesModel) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        Log.i("testing", "adjust: testing")
        viewModel._adjustAndFilterLiveData.value = SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(finalMatrix, lastState.imagePosition)
        newState.finalValues = finalMatrix.array
        // The Boolean returned here is the result of add.
        return viewModel.lastFilterStateForAdjust.add(newState)
    }
}
