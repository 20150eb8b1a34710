/*
 * Builds per-category lists of frames whose mask count matches the current frame, or a draft's
 * mask count, and publishes them through LiveData. Requests arrive as intents on an unbounded
 * channel that a single coroutine started in init drains on the IO dispatcher, so fetches run one
 * at a time in the order sent. A fetch resets the running counter, picks a category map by tag,
 * appends one FrameModel per matching category to the shared list, then posts that list on the
 * main thread. frameDataStore must be assigned before the first fetch.
 */
package com.project.frame_placer.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.project.common.datastore.FrameDataStore
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.model.for_frame.FrameModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.project.frame_placer.ui.main.fragments.BaseFrames
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetMainScreenQuery

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameViewModel : ViewModel() {
    lateinit var frameDataStore: FrameDataStore
    val _state = MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)
    val state: LiveData<FrameFetchingViewState> get() = _state
    /**
     * Unlimited capacity means sending never suspends.
     */
    val frameIntent = Channel<FrameIntent>(Channel.UNLIMITED)
    val framesListWithCategory = mutableListOf<FrameModel>()
    /**
     * When a kept frame's id equals this value, its flat index across all categories is written to
     * BaseFrames.selectedPosition.
     */
    var selectedId = -1L
    /**
     * Running count of frames added across categories during one fetch, used as each category's
     * starting flat index.
     */
    var counter = 0
    var fromDraft = false
    var maskCount = 0

    init {
        viewModelScope.launch(Dispatchers.IO) {
            frameIntent.consumeAsFlow().collect { intent ->
                if (intent is FrameIntent.FetchFrames) {
                    fetchFrames(intent.currentListTag)
                }
            }
        }
    }


    /**
     * Keys equal to "all" in any case are skipped. Frames are kept when non-null and their masks
     * equal the current frame's mask count (main frame first, then feature frame, else -1), or,
     * when fromDraft is set, equal maskCount.
     */
    private suspend fun addInMainList(allFrames: Set<Map.Entry<String, List<GetMainScreenQuery.Frame?>>>) {
        allFrames.forEach { entry ->
            if (entry.key.lowercase(Locale.ROOT) != "all") {
                val localList = mutableListOf<FrameAllDataModel>()
                val frameList = entry.value
                frameList.forEachIndexed { index, frame ->
                    val currentId = ConstantsCommon.currentFrameMain?.masks
                        ?: ConstantsCommon.currentFrameFeature?.masks
                        ?: -1
                    if (frame != null && (frame.masks == currentId || (fromDraft && frame.masks == maskCount))) {
                        val categoryPos = framesListWithCategory.size

                        // Flat index is the frames from earlier categories plus those already kept
                        // here: with counter 3 and two kept so far, the position is 5.
                        if (frame.id.toLong() == selectedId) {
                            BaseFrames.selectedPosition = counter + localList.size
                        }
                        val fileUriCurrent = frame.baseUrl + frame.thumb
                        // Suspends until the store's flow emits its first value, which is why this
                        // function and fetchFrames are suspend functions.
                        val isUnlocked = frameDataStore.readIsUnlock(frame.id).first()
                        // Unlocked frames always show "Free"; locked ones show their tags, or
                        // "Free" when the tags are null or empty.
                        val tagStr = if (!isUnlocked) {
                            frame.tags?.takeIf { it.isNotEmpty() } ?: "Free"
                        } else {
                            "Free"
                        }
                        // Any thumb type other than square or horizontal gets the portrait
                        // placeholder.
                        val placeholder = when (frame.thumbtype.lowercase()) {
                            "square" -> R.drawable.frame_placeholder_squre
                            "horizontal" -> R.drawable.frame_placeholder_landscape
                            else -> R.drawable.frame_placeholder_portrait
                        }
                        localList.add(
                            FrameAllDataModel(
                                dividerPosition = -2,
                                fileLink = fileUriCurrent,
                                tabPosition = categoryPos,
                                frameTitle = "",
                                id = frame.id.toLong(),
                                obj = frame,
                                tag_title = tagStr,
                                placeholder = placeholder
                            )
                        )
                    }
                    // This check sits outside the filter, so the category is closed at the last
                    // index even when that last frame was null or rejected; categories with no
                    // kept frames are not added.
                    if (index == frameList.size - 1 && localList.isNotEmpty()) {
                        val categoryPos = framesListWithCategory.size
                        val frameModel = FrameModel(title = entry.key)
                        val getFramesData = frameModel.frames
                        getFramesData.addAll(localList)
                        // The first item of a category carries the running position and the category index
                        val firstFrame = getFramesData.first()
                        getFramesData[0] = FrameAllDataModel(
                            dividerPosition = counter,
                            fileLink = firstFrame.fileLink,
                            tabPosition = categoryPos,
                            frameTitle = firstFrame.frameTitle,
                            id = firstFrame.id,
                            obj = firstFrame.obj,
                            tag_title = firstFrame.tag_title,
                            placeholder = firstFrame.placeholder
                        )
                        framesListWithCategory.add(frameModel)
                        counter += localList.size
                    }
                }
            }
        }
    }

    /**
     * Tags are compared in lowercase, so case does not matter. An unknown tag adds nothing but
     * still posts the state.
     */
    suspend fun fetchFrames(currentListTag: String) {
        counter = 0
        when (currentListTag.lowercase(Locale.ROOT)) {
            MainMenuOptions.SOLO.toString().lowercase(Locale.ROOT) -> ConstantsCommon.soloFramesSubData
            MainMenuOptions.DUAL.toString().lowercase(Locale.ROOT) -> ConstantsCommon.dualFramesSubData
            MainMenuOptions.MULTIPLEX.toString().lowercase(Locale.ROOT) -> ConstantsCommon.multiplexFramesSubData
            // SHAPE and PIP both read the pip sub-data.
            MainMenuOptions.SHAPE.toString().lowercase(Locale.ROOT) -> ConstantsCommon.pipFramesSubData
            MainMenuOptions.PIP.toString().lowercase(Locale.ROOT) -> ConstantsCommon.pipFramesSubData
            MainMenuOptions.GREETING.toString().lowercase(Locale.ROOT) -> ConstantsCommon.greetingFramesSubData
            else -> null
        }?.let {
            addInMainList(it.entries)
        }

        // LiveData's value setter must run on the main thread, while this runs on the IO
        // collector.
        withContext(Dispatchers.Main) {
            _state.value = FrameFetchingViewState.FramesListWithCategory(
                framesListWithCategory
            )
        }
    }

    override fun onCleared() {
        // Cancelling the channel ends the consumeAsFlow collection started in init.
        frameIntent.cancel()
    }

    /**
     * These setters write _state.value directly, so callers must be on the main thread.
     */
    fun showProLayout(isForAll: Boolean, isProAvailable: Boolean) {
        _state.value = FrameFetchingViewState.ShowProLayout(isForAll, isProAvailable)
    }

    fun removeProTags() {
        _state.value = FrameFetchingViewState.RemovePro
    }

    fun resetState() {
        _state.value = FrameFetchingViewState.Idle
    }

}
