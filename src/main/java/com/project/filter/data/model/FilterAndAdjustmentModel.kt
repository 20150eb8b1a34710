package com.project.filter.data.model

import android.graphics.ColorMatrix
import androidx.annotation.Keep

/**
 * The per-image adjustment state: one matrix per adjustment (null until first used) and the raw
 * slider value (0..200, 100 is neutral) it was built from, plus the filter's matrix.
 */
@Keep
class FilterAndAdjustmentModel {
    var brightnessCm: ColorMatrix? = null
    var contrastCm: ColorMatrix? = null
    var saturationCm: ColorMatrix? = null
    var exposureCm: ColorMatrix? = null
    var highlightCm: ColorMatrix? = null
    var shadowCm: ColorMatrix? = null
    var warmthCm: ColorMatrix? = null
    var hueCm: ColorMatrix? = null
    var tintCm: ColorMatrix? = null
    var vignetteCm: ColorMatrix? = null
    var colorCm: ColorMatrix? = null
    var sharpen: ColorMatrix? = null
    var filterMatrix: ColorMatrix? = null

    var brightnessValue: Float = 100f
    var contrastValue: Float = 100f
    var hueValue: Float = 100f
    var saturationValue: Float = 100f
    var exposureValue: Float = 100f
    var colorValue: Float = 100f
    var tintValue: Float = 100f
    var highlightValue: Float = 100f
    var warmthValue: Float = 100f
    var shadowValue: Float = 100f
    var sharpenValue: Float = 100f
    var vignetteValue: Float = 100f
}
