/*
 * Passes the current last-state adjustment and the given dot positions to a callback.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.data.model.AdjustLastStatesModel

inline fun FilterAndAdjustmentViewModel.notifyLastStateAdjust(
    crossinline myCallback: (AdjustLastStatesModel, List<DotPositionModel>) -> Unit,
    dotPositionList: List<DotPositionModel>
) {
    // When currentLastStateAdjust is null, the callback is not invoked.
    val filterAdjustLastState = currentLastStateAdjust ?: return
    myCallback(filterAdjustLastState, dotPositionList)
}
