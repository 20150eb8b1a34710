/*
 * Mutable holder of one adjustment state, defaulting to position -1, empty float arrays and
 * adjustmentValue 100.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

@Keep
class AdjustLastStatesModel(
    var position: Int = -1,
    var filterValue: FloatArray = floatArrayOf(),
    var adjustmentValue: Float = 100F,
    var imagePosition: Int = 0,
    var matrixObj: FilterAndAdjustmentModel = FilterAndAdjustmentModel(),
    var finalValues: FloatArray = floatArrayOf()

)
