/*
 * Performs the same draft rebuild for a collage image. Each adjustment matrix on the model's
 * matrixObj is created if absent, reset and refilled from its stored value, a filter matrix is
 * chosen, and all non-null matrices are folded into one mix. The result is set on
 * CollageDraftAdjustments.postAdjustLiveData as an AjustParamForCollageModel. There is no
 * try/catch here, so an exception from any adjust call propagates out of adjustFromDraftForCollage
 * to its caller.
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
import com.project.filter.data.model.AdjustLastStatesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdjustFromDraftForCollageKt {
  /**
   * Runs the block on Dispatchers.Default and returns only after the value has been set on the
   * main thread.
   */
  suspend fun FilterAndAdjustmentViewModel.adjustFromDraftForCollage(
    obj: AdjustLastStatesModel
  ) {
    withContext(Dispatchers.Default) {
      adjustFromDraftForCollageBlock(obj)
    }
  }

  private suspend fun FilterAndAdjustmentViewModel.adjustFromDraftForCollageBlock(adjustLastStatesModel: AdjustLastStatesModel) {

    val adjustmentModelFromDraft =
      adjustLastStatesModel.matrixObj
    if (adjustmentModelFromDraft.brightnessCm == null) {
      adjustmentModelFromDraft.brightnessCm = ColorMatrix()
    }
    adjustmentModelFromDraft.brightnessCm?.also { colorMatrix ->
      colorMatrix.reset()
      // Every matrix is reset to identity before its adjust call, so only the stored value decides
      // its content; a brightnessValue of 80 passes -20.
      colorMatrix.adjustBrightness((adjustmentModelFromDraft.brightnessValue - 100))
    }
    if (adjustmentModelFromDraft.contrastCm == null) {
      adjustmentModelFromDraft.contrastCm = ColorMatrix()
    }
    adjustmentModelFromDraft.contrastCm?.also { colorMatrix ->
      colorMatrix.reset()
      // Converting to Int before subtracting 100 drops any fraction of contrastValue.
      colorMatrix.adjustContrast(adjustmentModelFromDraft.contrastValue.toInt() - 100)
    }
    if (adjustmentModelFromDraft.saturationCm == null) {
      adjustmentModelFromDraft.saturationCm = ColorMatrix()
    }
    adjustmentModelFromDraft.saturationCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustSaturation((adjustmentModelFromDraft.saturationValue - 100))

    }
    if (adjustmentModelFromDraft.colorCm == null) {
      adjustmentModelFromDraft.colorCm = ColorMatrix()
    }
    adjustmentModelFromDraft.colorCm?.also { colorMatrix ->
      colorMatrix.reset()
      // Two arguments are (colorValue - 100) / 100 truncated and two are colorValue - 100, so 300
      // gives 2, 200, 2, 200; the returned matrix replaces colorCm.
      adjustmentModelFromDraft.colorCm = adjustColor(
        (((adjustmentModelFromDraft.colorValue - 100) / 100).toInt()),
        (adjustmentModelFromDraft.colorValue - 100).toInt(),
        (((adjustmentModelFromDraft.colorValue - 100) / 100).toInt()),
        (adjustmentModelFromDraft.colorValue - 100).toInt()
      )
    }
    if (adjustmentModelFromDraft.warmthCm == null) {
      adjustmentModelFromDraft.warmthCm = ColorMatrix()
    }
    adjustmentModelFromDraft.warmthCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustTemperature((adjustmentModelFromDraft.warmthValue - 100))
    }
    if (adjustmentModelFromDraft.tintCm == null) {
      adjustmentModelFromDraft.tintCm = ColorMatrix()
    }
    adjustmentModelFromDraft.tintCm?.also { colorMatrix ->
      colorMatrix.reset()
      // Tint and exposure divide the offset by 100, highlight by a further 10 and shadow by a
      // further 5.
      colorMatrix.adjustTintImageFilter(((adjustmentModelFromDraft.tintValue - 100) / 100))
    }
    if (adjustmentModelFromDraft.hueCm == null) {
      adjustmentModelFromDraft.hueCm = ColorMatrix()
    }
    adjustmentModelFromDraft.hueCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustHue((adjustmentModelFromDraft.hueValue - 100))
    }
    if (adjustmentModelFromDraft.exposureCm == null) {
      adjustmentModelFromDraft.exposureCm = ColorMatrix()
    }
    adjustmentModelFromDraft.exposureCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustExposure(
        ((adjustmentModelFromDraft.exposureValue - 100) / 100)
      )
    }
    if (adjustmentModelFromDraft.highlightCm == null) {
      adjustmentModelFromDraft.highlightCm = ColorMatrix()
    }
    adjustmentModelFromDraft.highlightCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustHighlightImageFilter(
        (((adjustmentModelFromDraft.highlightValue - 100) / 100) / 10)
      )
    }
    if (adjustmentModelFromDraft.shadowCm == null) {
      adjustmentModelFromDraft.shadowCm = ColorMatrix()
    }
    adjustmentModelFromDraft.shadowCm?.also { colorMatrix ->
      colorMatrix.reset()
      colorMatrix.adjustShadowImageFilter((((adjustmentModelFromDraft.shadowValue - 100) / 100) / 5))
    }

    // Priority is the draft's filterMatrix, then lastFilterState at imagePosition when that index
    // lies in 0 until size; otherwise, or when that entry is null, an identity matrix is used.
    val filterColorMatrix = adjustmentModelFromDraft.filterMatrix
      ?: if (adjustLastStatesModel.imagePosition < lastFilterState.size && adjustLastStatesModel.imagePosition >= 0) {
        lastFilterState[adjustLastStatesModel.imagePosition].filterMatrix ?: ColorMatrix()

      } else {
        ColorMatrix()
      }

    val filterAdjustMixMatrix = ColorMatrix()

    val cm =
      listOf(
        adjustLastStatesModel.matrixObj.brightnessCm,
        adjustLastStatesModel.matrixObj.contrastCm,
        adjustLastStatesModel.matrixObj.saturationCm,
        adjustLastStatesModel.matrixObj.exposureCm,
        adjustLastStatesModel.matrixObj.highlightCm,
        adjustLastStatesModel.matrixObj.shadowCm,
        adjustLastStatesModel.matrixObj.warmthCm,
        adjustLastStatesModel.matrixObj.hueCm,
        adjustLastStatesModel.matrixObj.tintCm,
        adjustLastStatesModel.matrixObj.vignetteCm,
        adjustLastStatesModel.matrixObj.colorCm,
        adjustLastStatesModel.matrixObj.sharpen,
        filterColorMatrix,
      )
    // Because preConcat multiplies on the right, the filter matrix, last in the list, is applied
    // to pixels first and brightness last; null entries are left out.
    cm.forEachIndexed { _, colorMatrix ->
      if (colorMatrix != null) {
        filterAdjustMixMatrix.preConcat(colorMatrix)
      }
    }
    // The value is assigned directly, so this runs on the main thread. The model carries the mutated
    // matrices to observers; the model keeps no adjustment name.
    withContext(Dispatchers.Main) {
      CollageDraftAdjustments.postAdjustLiveData.value = AjustParamForCollageModel(
        filterAdjustMixMatrix, adjustLastStatesModel, adjustLastStatesModel.matrixObj.vignetteValue, null
      )
    }
  }
}
