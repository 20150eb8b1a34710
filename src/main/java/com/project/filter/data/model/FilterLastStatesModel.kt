/*
 * Stores a filter's last state; defaults mark it unset: position -1, empty values, null matrix,
 * opacity 100.
 */
package com.project.filter.data.model

import android.graphics.ColorMatrix
import androidx.annotation.Keep

@Keep
class FilterLastStatesModel(
    var position: Int = -1,
    var filterValue: FloatArray = FloatArray(0),
    var opacityValue: Float = 100f,
    var imagePosition: Int = 0,
    var filterMatrix: ColorMatrix? = null
)
