/*
 * Takes one slider change and updates the view model's current adjustment state, then runs
 * AdjustPostUpdate on the main dispatcher. whichOne picks one matrix inside the state's matrixObj,
 * which is created if absent, given the raw value and rebuilt from the value minus 100, so a value
 * of 100 gives an offset of zero. Each branch calls the view model's preConcatenation after its
 * matrix is rebuilt, and the main-thread step runs only after the branch, so it sees the updated
 * matrix. When no current state exists, nothing runs.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix

import com.project.common.utils.adjustBrightness
import com.project.common.utils.adjustColor
import com.project.common.utils.adjustContrast
import com.project.common.utils.adjustExposure
import com.project.common.utils.adjustHighlightImageFilter
import com.project.common.utils.adjustHue
import com.project.common.utils.adjustSaturation
import com.project.common.utils.adjustShadowImageFilter
import com.project.common.utils.adjustTemperature
import com.project.common.utils.adjustTintImageFilter
import com.project.filter.data.enum_classes.Adjust

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the matrix of the chosen adjustment for the current state, then publishes the result on the main thread.
 */
internal final class AdjustApply(private val value: Float, private val adjustListPosition: Int, private val position: Int, private val whichOne: Adjust, private val viewModel: FilterAndAdjustmentViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When currentLastStateAdjust is null, the whole block is skipped, including the
        // main-thread publish at the end.
        viewModel.currentLastStateAdjust?.apply {
            // Inside apply, the bare name resolves to the state's property, so this stores the
            // list position on the state; the constructor's position is reached later through
            // this@AdjustApply.
            position = adjustListPosition
            val matrixObj = this.matrixObj

            if (whichOne == Adjust.BRIGHTNESS) {
                // Matrices are created the first time their adjustment is used; after that the
                // same object is reset and reused.
                if (matrixObj.brightnessCm == null) {
                    matrixObj.brightnessCm = ColorMatrix()
                }
                // The raw value is stored before the 100 offset is removed.
                matrixObj.brightnessValue = value
                matrixObj.brightnessCm?.apply {
                    // reset() returns the matrix to identity, so every rebuild starts from the
                    // same base.
                    reset()
                    // For example, value 150 passes 50 and value 60 passes -40.
                    adjustBrightness(value - 100)
                    // This passes the constructor's position, not the state's field set above.
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }

            } else if (whichOne == Adjust.CONTRAST) {
                if (matrixObj.contrastCm == null) {
                    matrixObj.contrastCm = ColorMatrix()
                }
                matrixObj.contrastValue = value
                matrixObj.contrastCm?.apply {
                    reset()
                    // The value is truncated before the offset: 150.7 becomes 150, which passes
                    // 50.
                    adjustContrast(value.toInt() - 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.SATURATION) {
                if (matrixObj.saturationCm == null) {
                    matrixObj.saturationCm = ColorMatrix()
                }
                matrixObj.saturationValue = value
                matrixObj.saturationCm?.apply {
                    reset()
                    adjustSaturation(value - 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.COlOR) {
                if (matrixObj.colorCm == null) {
                    matrixObj.colorCm = ColorMatrix()
                }
                matrixObj.colorValue = value
                matrixObj.colorCm?.apply {
                    reset()
                    // For example, value 150 gives 0.5 and value 200 gives 1.
                    val inputScaleR = (value - 100) / 100
                    val inputShiftOutput = (value - 100).toInt()
                    // toInt() truncates the scale toward zero, so value 150 passes scale 0 with
                    // shift 50, and value 250 passes 1 with 150. The returned matrix replaces the
                    // stored colorCm.
                    matrixObj.colorCm = adjustColor(inputScaleR.toInt(), inputShiftOutput, inputScaleR.toInt(), inputShiftOutput)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.WARMTH) {
                if (matrixObj.warmthCm == null) {
                    matrixObj.warmthCm = ColorMatrix()
                }
                matrixObj.warmthValue = value
                matrixObj.warmthCm?.apply {
                    reset()
                    adjustTemperature(value - 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.SHARPEN) {
                if (matrixObj.sharpen == null) {
                    matrixObj.sharpen = ColorMatrix()
                }

                matrixObj.sharpenValue = value
                matrixObj.sharpen?.apply {
                    reset()
                    // For example, value 150 gives 0.5 and value 100 gives 0.
                    val intensity = (value - 100) / 100
                    // Row by row, this 4x5 matrix puts 4*intensity+1 on green-to-green with
                    // -intensity on its neighbours and keeps the alpha row at 1. With intensity
                    // 0.5, the green centre weight is 3.
                    postConcat(ColorMatrix(floatArrayOf(0f, -intensity, 0f, 0f, 0f, -intensity, intensity * 4 + 1, -intensity, 0f, 0f, 0f, -intensity, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)))
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.VIGNETTE) {
                if (matrixObj.vignetteCm == null) {
                    matrixObj.vignetteCm = ColorMatrix()
                }
                matrixObj.vignetteValue = value
                matrixObj.vignetteCm?.apply {
                    reset()
                    // setScale scales only alpha here: value 150 gives 0.5, value 100 gives 1 and
                    // value 200 gives 0.
                    setScale(1f, 1f, 1f, 1 - (value - 100) / 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.TINT) {
                if (matrixObj.tintCm == null) {
                    matrixObj.tintCm = ColorMatrix()
                }
                matrixObj.tintValue = value
                matrixObj.tintCm?.apply {
                    reset()
                    // For example, value 150 passes 0.5.
                    adjustTintImageFilter((value - 100) / 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.HUE) {
                if (matrixObj.hueCm == null) {
                    matrixObj.hueCm = ColorMatrix()
                }
                matrixObj.hueValue = value
                matrixObj.hueCm?.apply {
                    reset()
                    adjustHue(value - 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.EXPOSURE) {
                if (matrixObj.exposureCm == null) {
                    matrixObj.exposureCm = ColorMatrix()
                }
                matrixObj.exposureValue = value
                matrixObj.exposureCm?.apply {
                    reset()
                    // For example, value 150 passes 0.5.
                    adjustExposure((value - 100) / 100)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.HIGHLIGHT) {
                if (matrixObj.highlightCm == null) {
                    matrixObj.highlightCm = ColorMatrix()
                }
                matrixObj.highlightValue = value
                matrixObj.highlightCm?.apply {
                    reset()
                    // The extra division by 10 narrows the range: value 150 passes 0.05.
                    adjustHighlightImageFilter((value - 100f) / 100f / 10)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            } else if (whichOne == Adjust.SHADOW) {
                if (matrixObj.shadowCm == null) {
                    matrixObj.shadowCm = ColorMatrix()
                }
                matrixObj.shadowValue = value
                matrixObj.shadowCm?.apply {
                    reset()
                    // The extra division by 5 gives value 150 a strength of 0.1.
                    adjustShadowImageFilter((value - 100f) / 100f / 5)
                    viewModel.preConcatenation(null, this@AdjustApply.position, true)
                }
            }


            // This runs for every whichOne, even one that matches no branch. withContext suspends
            // until the main-thread publish returns.
            withContext(Dispatchers.Main, AdjustPostUpdate(this@AdjustApply.position, viewModel))
        }
    }
}
