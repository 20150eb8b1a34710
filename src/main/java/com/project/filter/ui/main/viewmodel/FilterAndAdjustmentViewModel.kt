/*
 * Keeps per-image filter and adjustment state for a photo editor and builds one combined
 * ColorMatrix per image from it. Committed states live in lastFilterState and
 * lastFilterStateForAdjust, and working copies of them live in the two "Current" lists. The
 * current image's editable copies are currentLastStateFilter and currentLastStateAdjust. The
 * setFilter variants turn a 20-float filter into a matrix, then call preConcatenation to multiply
 * it with that image's adjustment matrices into the shared finalMatrix, and then switch to Main to
 * run a job function. Most work is launched on Dispatchers.IO in viewModelScope.
 * addAllPreviousState or addAllPreviousStateAdjust must fill the working lists before the
 * getLastState methods can return anything but an empty model.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.filter.data.enum_classes.Adjust
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.filter.data.repository.FilterRepository
import com.project.filter.ui.main.viewstate.FiltersUpdateState.UpdateLastState
import com.project.filter.ui.main.viewstate.FiltersUpdateState.UpdateUI
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Idle
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Loading
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterAndAdjustmentViewModel(
    repository: FilterRepository
) : ViewModel() {

    /**
     * Committed filter states indexed by image position; swap reorders it, and preConcatenation
     * reads a matrix from it when called without one.
     */
    val lastFilterState = arrayListOf<FilterLastStatesModel>()
    /**
     * Working copy of lastFilterState, rebuilt with fresh ColorMatrix copies by
     * addAllPreviousState and addAllPreviousStateForSaving; getLastStateFilter reads from it.
     */
    val lastFilterStateForCurrent = arrayListOf<FilterLastStatesModel>()
    /**
     * Committed adjustment states by image position; preConcatenation takes the adjustment
     * matrices from here when isTransferComplete is false.
     */
    val lastFilterStateForAdjust = arrayListOf<AdjustLastStatesModel>()
    /**
     * Working copy filled by addAllPreviousStateAdjust; the setFilter variants write the new
     * filter matrix into its matrixObj at the image's index.
     */
    val lastFilterStateForAdjustCurrent = arrayListOf<AdjustLastStatesModel>()
    var currentLastStateFilter: FilterLastStatesModel? = null
    var currentLastStateAdjust: AdjustLastStatesModel? = null
    /**
     * The buffer is unlimited, so send on this channel never suspends.
     */
    val filterAndAdjustmentIntent = Channel<Any>(Channel.UNLIMITED)
    /**
     * Gets Loading before each matrix rebuild and Idle from resetViewState.
     */
    val _adjustAndFilterLiveData = MutableLiveData<Any>()
    val _updateStateLiveData = MutableLiveData<Any>()
    val updateStateLiveData: LiveData<Any> get() = _updateStateLiveData

    /**
     * Holds the most recent job started by updateCancelAdjust or an updateStatesOrAdd method; each
     * of these cancels the previous one first, so only the newest keeps running.
     */
    var filterJob: Job? = null

    /**
     * Null until the first preConcatenation call, which replaces it with a new identity matrix and
     * then multiplies every factor into it.
     */
    var finalMatrix: ColorMatrix? = null



    companion object{

        /**
         * Builds a new model from the receiver; the matrix is copied through ColorMatrix's copy
         * constructor, while the filterValue array is assigned as it is.
         */
        @JvmStatic
        fun FilterLastStatesModel.getNewObj(): FilterLastStatesModel {
            val value = this
            return  FilterLastStatesModel().also {
                it.position = value.position
                it.imagePosition = value.imagePosition
                it.filterValue = value.filterValue
                it.opacityValue = value.opacityValue
                it.filterMatrix = value.filterMatrix?.let { it1 -> ColorMatrix(it1) }
            }
        }

    }

    /**
     * Runs handleIntent once, when the ViewModel is constructed, on the IO dispatcher.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            handleIntent()
        }
    }


    /**
     * adjustJob receives position before pos, the reverse of this method's parameter order.
     */
    internal fun adjust(value: Float, pos: Int, position: Int, adjustType: Adjust) {
        viewModelScope.launch(Dispatchers.IO) {
            adjustJob(value, position, pos, adjustType, this@FilterAndAdjustmentViewModel)
        }
    }

    /**
     * Applies the pack at [position] of the list to the image at [allImagesCount] (its index), or
     * to each of the first [allImagesCount] images when [allForImages].
     */
    fun updateFilterBitmap(allForImages: Boolean, allImagesCount: Int, isUpdate: Boolean, colorArray: FloatArray, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // All setFilter calls run one after another in a single coroutine; with allImagesCount
            // 3 they use image indexes 0, 1 and 2.
            if (allForImages) for (image in 0 until allImagesCount) setFilter(colorArray, image, position)
            else setFilter(colorArray, allImagesCount, position)
        }
    }

    /**
     * Reuses the current filter state when one exists, otherwise creates one, then rebuilds this
     * image's combined matrix and hands off to setFilterJob on Main.
     */
    internal suspend fun setFilter(filterValue: FloatArray, pos: Int, position: Int) {
        currentLastStateFilter = currentLastStateFilter?.also {
            it.filterValue = filterValue
            it.position = position
        } ?: FilterLastStatesModel().also {
            it.position = position
            it.filterValue = filterValue
        }
        _adjustAndFilterLiveData.postValue(Loading)
        // An empty filter means no colour change, so the identity matrix is used.
        val matrix = if (filterValue.isEmpty()) {
            ColorMatrix()
        } else {
            try {
                ColorMatrix(filterValue)
            } catch (e: Exception) {
                ColorMatrix()
            }
        }
        // Passing false makes preConcatenation take the adjustment matrices from
        // lastFilterStateForAdjust at pos.
        preConcatenation(matrix, pos, false)
        currentLastStateFilter?.filterMatrix = matrix
        if (pos < lastFilterStateForAdjustCurrent.size && pos >= 0) {
            lastFilterStateForAdjustCurrent[pos].matrixObj.filterMatrix = matrix
        }
        Log.i("setFilterOpacity", "setFilterOpacity: ${filterValue.asList()}")
        // setFilterJob runs on the main thread, after finalMatrix has been rebuilt.
        withContext(Dispatchers.Main) {
            setFilterJob(pos, this@FilterAndAdjustmentViewModel)
        }
    }

    /**
     * Scales the filter towards the identity by opacity, a percentage, before combining it;
     * opacity 100 keeps every entry.
     */
    internal suspend fun setFilterOpacity(filterValue: FloatArray, pos: Int, opacity: Float) {
        _adjustAndFilterLiveData.postValue(Loading)
        currentLastStateFilter?.opacityValue = opacity
        Log.i("setFilterOpacity", "setFilterOpacity: ${filterValue.asList()}")
        val matrix = if (filterValue.isEmpty()) {
            ColorMatrix()
        } else {
            val values = arrayListOf<Float>()
            filterValue.forEachIndexed { index, value ->
                if (index != 0 && index != 6 && index != 12 && index != 18) {
                    // Off-diagonal entries, offsets included, scale linearly: at opacity 50, an
                    // entry of 0.4 becomes 0.2.
                    values.add(opacity / 100 * value)
                } else {
                    // diagonal (scale) entries are blended towards the identity
                    val ratio = opacity / 100
                    // At opacity 50, a scale of 2.4 becomes 1.2 and a scale of 1.5 becomes 0.75,
                    // which is raised to 1.
                    var scaled = value * ratio
                    if (scaled < 1f) {
                        scaled = 1f
                    }
                    // Scales below 1 instead become 1 - ratio + value, capped at 1: at opacity 50,
                    // 0.2 gives 0.7 and 0.6 gives 1.1, which is capped to 1.
                    if (value < 1f) {
                        scaled = 1 - ratio + value
                        try {
                            scaled = minOf(scaled, 1f)
                        } catch (e: Exception) {
                            Log.e("error", "setFilterOpacity: ", e)
                        }
                    }
                    values.add(scaled)
                }
            }
            // As in setFilter, fewer than 20 values fall back to identity.
            try {
                ColorMatrix(values.toFloatArray())
            } catch (e: Exception) {
                ColorMatrix()
            }
        }
        // The opacity-scaled matrix is stored as the state's filterMatrix, so later combinations
        // use the blended values.
        preConcatenation(matrix, pos, false)
        currentLastStateFilter?.filterMatrix = matrix
        if (pos < lastFilterStateForAdjustCurrent.size && pos >= 0) {
            lastFilterStateForAdjustCurrent[pos].matrixObj.filterMatrix = matrix
        }
        withContext(Dispatchers.Main) {
            setFilterOpacityJob(pos, this@FilterAndAdjustmentViewModel)
        }
    }

    /**
     * Same opacity blend as setFilterOpacity, but its inputs come from a saved state, and the
     * result is written back into that state.
     */
    internal suspend fun setFilterWithOpacity(filterState: FilterLastStatesModel, pos: Int) {
        _adjustAndFilterLiveData.postValue(Loading)
        val values = arrayListOf<Float>()
        filterState.filterValue.forEachIndexed { index, value ->
            if (index != 0 && index != 6 && index != 12 && index != 18) {
                // filterState.opacityValue is read for each entry, so it is treated as a
                // percentage in the same way.
                values.add(filterState.opacityValue / 100 * value)
            } else {
                // diagonal (scale) entries are blended towards the identity
                var scaled = filterState.opacityValue / 100 * value
                if (scaled < 1f) {
                    scaled = 1f
                }
                if (value < 1f) {
                    try {
                        scaled = 1 - filterState.opacityValue / 100 + value
                        scaled = minOf(scaled, 1f)
                    } catch (e: Exception) {
                        Log.e("error", "setFilterOpacity: ", e)
                    }
                }
                values.add(scaled)
            }
        }
        // An empty filterValue yields an empty list and hence an identity matrix, and so does one
        // of fewer than 20 values.
        val matrix = if (values.isEmpty()) {
            ColorMatrix()
        } else {
            try {
                ColorMatrix(values.toFloatArray())
            } catch (e: Exception) {
                ColorMatrix()
            }
        }
        // The matrix is stored on filterState rather than on currentLastStateFilter, so this path
        // leaves the current editing state untouched.
        preConcatenation(matrix, pos, false)
        filterState.filterMatrix = matrix
        // preConcatenation has just assigned finalMatrix; the Main job runs first, and the working
        // list is updated afterwards on the calling dispatcher.
        finalMatrix?.let { result ->
            withContext(Dispatchers.Main) {
                setFilterWithOpacityJob(this@FilterAndAdjustmentViewModel, result, pos)
            }
            if (pos < lastFilterStateForAdjustCurrent.size && pos >= 0) {
                lastFilterStateForAdjustCurrent[pos].finalValues = result.array
                lastFilterStateForAdjustCurrent[pos].matrixObj.filterMatrix = matrix
            }
        }
    }


    /**
     * Rebuilds the working filter list from the committed one and then selects the state at
     * currentPosition; the order matters because getLastStateFilter reads the freshly filled list.
     */
    fun addAllPreviousState(currentPosition: Int): FilterLastStatesModel {
        lastFilterStateForCurrent.clear()
        lastFilterState.forEach {
            lastFilterStateForCurrent.add(
                FilterLastStatesModel().also { it1 ->
                    it1.position = it.position
                    it1.imagePosition = it.imagePosition
                    it1.filterValue = it.filterValue
                    it1.opacityValue = it.opacityValue
                    it1.filterMatrix = it.filterMatrix?.let { it2 -> ColorMatrix(it2) }
                }
            )
        }
        return getLastStateFilter(currentPosition)
    }

    /**
     * Returns a copy of the entry, so setFilter's reassignments to currentLastStateFilter leave
     * the list entry unchanged; an index out of range gives an empty model.
     */
    fun getLastStateFilter(currentPosition: Int): FilterLastStatesModel {
        currentLastStateFilter = if (currentPosition < lastFilterStateForCurrent.size
            && currentPosition >= 0
        ) {
            FilterLastStatesModel().also {
                it.position = lastFilterStateForCurrent[currentPosition].position
                it.imagePosition = lastFilterStateForCurrent[currentPosition].imagePosition
                it.filterValue = lastFilterStateForCurrent[currentPosition].filterValue
                it.opacityValue = lastFilterStateForCurrent[currentPosition].opacityValue
                it.filterMatrix = lastFilterStateForCurrent[currentPosition].filterMatrix?.let { it1 -> ColorMatrix(it1) }
            }
        } else {
            FilterLastStatesModel()
        }
        // The property was assigned a non-null value just above.
        return currentLastStateFilter!!
    }

    /**
     * Unlike the filter copies, matrixObj and finalValues are assigned from the source entries,
     * not rebuilt.
     */
    fun addAllPreviousStateAdjust() {
        lastFilterStateForAdjustCurrent.clear()
        lastFilterStateForAdjust.forEach {
            lastFilterStateForAdjustCurrent.add(
                AdjustLastStatesModel().also { it1 ->
                    it1.position = it.position
                    it1.imagePosition = it.imagePosition
                    it1.filterValue = it.filterValue
                    it1.adjustmentValue = it.adjustmentValue
                    it1.matrixObj = it.matrixObj
                    it1.finalValues = it.finalValues
                }
            )
        }
    }

    /**
     * Same rebuild as addAllPreviousState, but it iterates over a toList snapshot and selects no
     * current state.
     */
    fun addAllPreviousStateForSaving() {
        lastFilterStateForCurrent.clear()
        lastFilterState.toList().forEach {
            lastFilterStateForCurrent.add(
                FilterLastStatesModel().also { it1 ->
                    it1.position = it.position
                    it1.imagePosition = it.imagePosition
                    it1.filterValue = it.filterValue
                    it1.opacityValue = it.opacityValue
                    it1.filterMatrix = it.filterMatrix?.let { it2 -> ColorMatrix(it2) }
                }
            )
        }
    }


    /**
     * An index out of range yields an empty AdjustLastStatesModel rather than null, even though
     * the return type is nullable.
     */
    fun getLastStateAdjust(currentPosition: Int): AdjustLastStatesModel? {
        currentLastStateAdjust = if (currentPosition < lastFilterStateForAdjustCurrent.size
            && currentPosition >= 0
        ) {
            AdjustLastStatesModel().also {
                it.position = lastFilterStateForAdjustCurrent[currentPosition].position
                it.imagePosition = lastFilterStateForAdjustCurrent[currentPosition].imagePosition
                it.adjustmentValue = lastFilterStateForAdjustCurrent[currentPosition].adjustmentValue
                it.filterValue = lastFilterStateForAdjustCurrent[currentPosition].filterValue
                it.matrixObj = lastFilterStateForAdjustCurrent[currentPosition].matrixObj
                it.finalValues = lastFilterStateForAdjustCurrent[currentPosition].finalValues

            }
        } else {
            AdjustLastStatesModel()
        }
        return currentLastStateAdjust
    }

    /**
     * Only filterJob is cancelled here explicitly; the other launches belong to viewModelScope,
     * which the ViewModel cancels when it is cleared.
     */
    override fun onCleared() {
        filterJob?.cancel()
    }

    fun updateAdjustUi() {
        _updateStateLiveData.postValue(UpdateUI)
    }

    /**
     * preConcat sets finalMatrix to finalMatrix times the argument, so the last matrix added acts
     * first on a colour: the filter, then sharpen, and so on back to brightness, which acts last.
     */
    fun preConcatenation(appliedFilter: ColorMatrix?, pos: Int, isTransferComplete: Boolean) {
        // A null appliedFilter falls back to the committed matrix at pos, or to the identity when
        // pos is out of range or that matrix is null.
        val filterColorMatrix = appliedFilter ?: run {
            if (pos < lastFilterState.size && pos >= 0) {
                lastFilterState[pos].filterMatrix ?: ColorMatrix()
            } else {
                ColorMatrix()
            }
        }
        finalMatrix = ColorMatrix()
        // When currentLastStateAdjust or its matrixObj is null, nothing is multiplied in and
        // finalMatrix stays the identity, leaving out even the filter.
        if (isTransferComplete) {
            currentLastStateAdjust?.matrixObj?.let { matrixObj ->
                listOf(
                    matrixObj.brightnessCm,
                    matrixObj.contrastCm,
                    matrixObj.saturationCm,
                    matrixObj.exposureCm,
                    matrixObj.highlightCm,
                    matrixObj.shadowCm,
                    matrixObj.warmthCm,
                    matrixObj.hueCm,
                    matrixObj.tintCm,
                    matrixObj.vignetteCm,
                    matrixObj.colorCm,
                    matrixObj.sharpen,
                    filterColorMatrix
                ).forEach {
                    // Adjustment matrices that were never set are null and are skipped.
                    if (it != null) {
                        finalMatrix?.preConcat(it)
                    }
                }
            }
        } else {
            if (pos < lastFilterStateForAdjust.size && pos >= 0) {
                listOf(
                    lastFilterStateForAdjust[pos].matrixObj.brightnessCm,
                    lastFilterStateForAdjust[pos].matrixObj.contrastCm,
                    lastFilterStateForAdjust[pos].matrixObj.saturationCm,
                    lastFilterStateForAdjust[pos].matrixObj.exposureCm,
                    lastFilterStateForAdjust[pos].matrixObj.highlightCm,
                    lastFilterStateForAdjust[pos].matrixObj.shadowCm,
                    lastFilterStateForAdjust[pos].matrixObj.warmthCm,
                    lastFilterStateForAdjust[pos].matrixObj.hueCm,
                    lastFilterStateForAdjust[pos].matrixObj.tintCm,
                    lastFilterStateForAdjust[pos].matrixObj.vignetteCm,
                    lastFilterStateForAdjust[pos].matrixObj.colorCm,
                    lastFilterStateForAdjust[pos].matrixObj.sharpen,
                    filterColorMatrix
                ).forEach {
                    if (it != null) {
                        finalMatrix?.preConcat(it)
                    }
                }
            }else{
                // No adjustment state exists for this index, so the result is the filter alone.
                finalMatrix?.preConcat(filterColorMatrix)
            }
        }
    }

    /**
     * Each list is swapped on its own, and only when pos is within its range and newPos is below
     * its size, so lists of different lengths may not both be swapped.
     */
    fun swap(pos: Int, newPos: Int) {
        if ((pos < lastFilterState.size
                    && pos >= 0)
            && (newPos) < lastFilterState.size
        ) {
            Collections.swap(lastFilterState, pos, newPos)
        }
        if ((pos < lastFilterStateForAdjust.size
                    && pos >= 0)
            && (newPos) < lastFilterStateForAdjust.size
        ) {
            Collections.swap(lastFilterStateForAdjust, pos, newPos)
        }
    }


    fun updateCancelAdjust(
        pos: Int
    ) {
        // Cancelling first means a rapid second call supersedes an unfinished first one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateCancelAdjustJob(
                pos,
                this@FilterAndAdjustmentViewModel
            )
        }
    }


    fun updateCancelFilter(
        isCollageEditing: Boolean,
        pos: Int,
        removeEntireLayer: Boolean,
        myCallback: (Boolean) -> Unit
    ) {
        // This Deferred is neither stored in filterJob nor awaited, so the cancellations elsewhere
        // do not affect it.
        viewModelScope.async(Dispatchers.IO) {
            updateCancelFilterJob(
                pos,
                this@FilterAndAdjustmentViewModel,
                myCallback, isCollageEditing, removeEntireLayer
            )
        }
    }


    fun updateStatesOrAddPreviousAdjust(
        pos: Int,
        isTick: Boolean,
        myCallback: (Any?) -> Unit
    ) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateStatesOrAddPreviousAdjustJob(
                pos,
                this@FilterAndAdjustmentViewModel,
                myCallback, isTick
            )
        }
    }

    fun updateStatesOrAddPreviousFilter(
        isCollageEditing: Boolean,
        pos: Int,
        isTick: Boolean,
        myCallback: (Any?) -> Unit
    ) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            updateStatesOrAddPreviousFilterJob(
                pos,
                this@FilterAndAdjustmentViewModel,
                myCallback, isCollageEditing, isTick
            )
        }
    }

    fun addAllDataFromDraftFilter(data: FilterLastStatesModel) {
        // Appends at the end, so draft states take indexes in the order they are added.
        lastFilterState.add(data)
    }


    /**
     * Commits the filter state with isTick set to true and ignores the callback.
     */
    fun updateTick(pos: Int, isCollageEditing: Boolean) {
        updateStatesOrAddPreviousFilter(
            isCollageEditing,
            pos,
            true
        ) { }
    }

    /**
     * Adjustment counterpart of the overload above, without the collage flag.
     */
    fun updateTick(pos: Int) {
        updateStatesOrAddPreviousAdjust(
            pos,
            true
        ) { }
    }





    fun adjustFromDraft(
        adjustSettingsClass: AdjustLastStatesModel,
    ) {
        // Not tracked in filterJob, so later calls do not cancel it.
        viewModelScope.launch(Dispatchers.IO) {
            adjustFromDraftJob(adjustSettingsClass, this@FilterAndAdjustmentViewModel)
        }
    }

    fun adjustFromDraftForCollage(
        adjustSettingsClass: AdjustLastStatesModel,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            adjustFromDraftForCollageJob(adjustSettingsClass, this@FilterAndAdjustmentViewModel)
        }
    }


    fun setLastStateOfSelectedImage(imgPosition: Int, imagePath: String) {
        // Uses setValue rather than postValue, so this must be called on the main thread.
        _updateStateLiveData.value = UpdateLastState(imgPosition, imagePath)
    }

    /**
     * This overload is chosen by its callback parameter; it does its lookup in
     * getLastStateAdjustJob on IO instead of returning a value.
     */
    fun getLastStateAdjust(adjustPosition: Int, onDataReceived: (Any?, Any?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getLastStateAdjustJob(
                this@FilterAndAdjustmentViewModel,
                adjustPosition,
                onDataReceived
            )
        }
    }


    fun resetViewState() {
        // setValue is used here too, so this must also be called from the main thread.
        _adjustAndFilterLiveData.value = Idle
    }

}
