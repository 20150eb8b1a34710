/*
 * The steps FilterAndAdjustmentViewModel starts on its jobs, each joined to the helper file that
 * holds its body, and the small main-thread steps those helpers end with.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import androidx.lifecycle.MutableLiveData
import com.project.filter.data.enum_classes.Adjust
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.ui.main.viewmodel.AdjustFromDraftForCollageKt.adjustFromDraftForCollage as restoreAdjustmentsForCollage
import com.project.filter.ui.main.viewmodel.AdjustFromDraftKt.adjustFromDraft as restoreAdjustments
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel.Companion.getNewObj
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment
import com.project.filter.ui.main.viewmodel.updateCancelAdjust as restoreCancelledAdjustment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun adjustJob(value: Float, adjustListPosition: Int, position: Int, type: Adjust, vm: FilterAndAdjustmentViewModel) =
    coroutineScope { AdjustApply(value, adjustListPosition, position, type, vm).invoke(this) }

internal fun setFilterJob(pos: Int, vm: FilterAndAdjustmentViewModel) = vm.setFilter(pos)

internal fun setFilterOpacityJob(pos: Int, vm: FilterAndAdjustmentViewModel) = vm.setFilterOpacity(pos)

internal fun setFilterWithOpacityJob(vm: FilterAndAdjustmentViewModel, matrix: ColorMatrix, pos: Int) {
    vm._adjustAndFilterLiveData.value = UpdateFilterAndAdjustment(matrix, pos)
}

internal suspend fun updateCancelAdjustJob(pos: Int, vm: FilterAndAdjustmentViewModel) = vm.restoreCancelledAdjustment(pos)

internal suspend fun updateCancelFilterJob(
    pos: Int, vm: FilterAndAdjustmentViewModel, cb: (Boolean) -> Unit, forAllImages: Boolean, isCancelable: Boolean,
) = coroutineScope { vm.updateCancelFilterStates(this, forAllImages, pos, isCancelable, cb) }

internal suspend fun updateStatesOrAddPreviousAdjustJob(pos: Int, vm: FilterAndAdjustmentViewModel, cb: (Any?) -> Unit, isTick: Boolean) =
    vm.updateStatesAdjust(pos, cb, isTick)

internal suspend fun updateStatesOrAddPreviousFilterJob(
    pos: Int, vm: FilterAndAdjustmentViewModel, cb: (Any?) -> Unit, forAllImages: Boolean, isTick: Boolean,
) = vm.updateStatesFilter(pos, forAllImages, cb, isTick)

internal suspend fun adjustFromDraftJob(model: AdjustLastStatesModel, vm: FilterAndAdjustmentViewModel) = vm.restoreAdjustments(model)

internal suspend fun adjustFromDraftForCollageJob(model: AdjustLastStatesModel, vm: FilterAndAdjustmentViewModel) =
    vm.restoreAdjustmentsForCollage(model)

internal suspend fun getLastStateAdjustJob(vm: FilterAndAdjustmentViewModel, pos: Int, cb: (Any?, Any?) -> Unit) =
    vm.getLastStateAdjust(pos) { changed: List<Int>, state: AdjustLastStatesModel -> cb(changed, state) }

/** A cancelled adjustment shows the image with its saved matrix again. */
internal fun FilterAndAdjustmentViewModel.updateCancelAdjustImage(matrix: ColorMatrix, position: Int) {
    _adjustAndFilterLiveData.value = UpdateFilterAndAdjustment(matrix, position)
}

internal fun FilterAndAdjustmentViewModel.updateCancelAdjustFilter(matrix: ColorMatrix, position: Int) =
    updateCancelAdjustImage(matrix, position)

/** The unsaved adjustments are dropped: the working list is the saved one again. */
internal fun FilterAndAdjustmentViewModel.updateCancelAdjustDone() = addAllPreviousStateAdjust()

internal fun FilterAndAdjustmentViewModel.cancelFilterForImage(position: Int) = updateCancelFilterLiveData(position)

internal fun FilterAndAdjustmentViewModel.finishCancelFilter(isCancelable: Boolean, callback: (Boolean) -> Unit) {
    addAllPreviousState(-1)
    callback(isCancelable)
}

/** A tick: the working filters become the saved ones. */
internal fun FilterAndAdjustmentViewModel.notifyFilterStatesUpdated() {
    lastFilterState.clear()
    lastFilterState.addAll(lastFilterStateForCurrent.map { it.getNewObj() })
}

internal fun notifyFilterCallback(callback: (Boolean) -> Unit) = callback(true)

internal fun addToPreviousStatesAdjustCallback(callback: (Boolean) -> Unit) = callback(true)

/** The saved adjustments are already in place; the panel reads them when it opens again. */
internal fun notifyAdjustStatesUpdated() = Unit

/** The adjustments of a draft as the photo editor restores them. */
class AjustParamModel(val matrix: ColorMatrix, val model: AdjustLastStatesModel, val vignette: Float)

class AjustParamForCollageModel(val matrix: ColorMatrix, val model: AdjustLastStatesModel, val vignette: Float, val adjustName: String?)

object DraftAdjustments {
    val adjustLastStateLive = MutableLiveData<AjustParamModel>()
}

object CollageDraftAdjustments {
    val postAdjustLiveData = MutableLiveData<AjustParamForCollageModel>()
}

internal fun CoroutineScope.launchIO(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.IO, block = block)

/** A tab of the adjust panel that shows its dot. */
class DotPositionModel(val position: Int)
