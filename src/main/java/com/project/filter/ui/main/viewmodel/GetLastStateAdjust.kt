/*
 * Copies the saved adjust state for one image position into currentLastStateAdjust and finds which
 * of the ten matrix values differ from 100f. It then calls the callback on the main thread with
 * those indices and the state.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.data.model.AdjustLastStatesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterAndAdjustmentViewModel.getLastStateAdjust(
    position: Int,
    myCallback: (List<Int>, AdjustLastStatesModel) -> Unit
) {
    // A negative or too-large position falls back to a default AdjustLastStatesModel instead of
    // throwing.
    currentLastStateAdjust = if (position < lastFilterStateForAdjustCurrent.size && position >= 0) {
        AdjustLastStatesModel(
            lastFilterStateForAdjustCurrent[position].position,
            lastFilterStateForAdjustCurrent[position].filterValue,
            lastFilterStateForAdjustCurrent[position].adjustmentValue,
            lastFilterStateForAdjustCurrent[position].imagePosition,
            lastFilterStateForAdjustCurrent[position].matrixObj,
            lastFilterStateForAdjustCurrent[position].finalValues
        )
    } else {
        AdjustLastStatesModel()
    }

    /**
     * 0 -> Brightness
     * 1 -> Contrast
     * 2 -> Hue
     * 3 -> Saturation
     * 4 -> Exposure
     * 5 -> Color
     * 6 -> Tint
     * 7 -> Highlight
     * 8 -> Warmth
     * 9 -> Shadow
     */

    val changedComponents = arrayListOf<Int>()
    currentLastStateAdjust?.matrixObj?.let {
        listOf(
            it.brightnessValue, it.contrastValue, it.hueValue,
            it.saturationValue, it.exposureValue, it.colorValue,
            it.tintValue, it.highlightValue, it.warmthValue,
            it.shadowValue
        ).forEachIndexed { index, value ->
            if (value != 100f)
                // Indices follow the list order above. For example, brightness 120f with every
                // other value at 100f gives [0].
                changedComponents.add(index)
        }
    }
    // The callback runs on the main thread, so it may touch views.
    withContext(Dispatchers.Main) {
        myCallback(changedComponents, currentLastStateAdjust!!)
    }
}
