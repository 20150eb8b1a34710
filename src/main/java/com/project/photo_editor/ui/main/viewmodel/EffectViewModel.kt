/*
 * Builds the effect picker's category list from the cached effects query result and publishes it
 * through LiveData. Callers send EffectIntent.FetchEffects into effectIntent, and an IO coroutine
 * collects it. fetchEffects then moves to the Default dispatcher, rebuilds effectsListWithCategory
 * via addInMainList, and posts a copy as FramesListWithCategory on the main thread. Each file's
 * tag comes from frameDataStore, which must be assigned before a fetch is sent, and getBlendOption
 * maps its blend string. counter and the list are shared state, rebuilt from scratch on every
 * fetch.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.os.Build
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.data.constant.model.EffectModel
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetEffectsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectViewModel : ViewModel() {
    /**
     * Running total of frames in the categories already added; it becomes the dividerPosition of
     * the next category's first frame.
     */
    var counter: Int = 0
    lateinit var frameDataStore: FrameDataStore
    /**
     * Unlimited capacity means a send never suspends; the collector in init handles intents one at
     * a time, in arrival order.
     */
    val effectIntent = Channel<EffectIntent>(Channel.UNLIMITED)


    var effectOption: BlendModeCompat = BlendModeCompat.LIGHTEN
    var effectPath: Any = ""
    var opacity = 255.0f
    var selectedId: Long = -1L

    /**
     * Starts as Idle. fetchEffects replaces it with a FramesListWithCategory snapshot, and
     * resetState puts Idle back.
     */
    val _state = MutableLiveData<Any>(FrameFetchingViewState.Idle)


    val effectsListWithCategory: ArrayList<EffectModel> = ArrayList()


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Only FetchEffects is acted on; every other intent is dropped.
            effectIntent.consumeAsFlow().collect { action ->
                when (action) {
                    is EffectIntent.FetchEffects -> fetchEffects()

                    else -> {

                    }
                }
            }
        }
    }

    private suspend fun fetchEffects() {
        withContext(Dispatchers.Default) {
            // Every fetch rebuilds the list, so ids restart at 0.
            counter = 0
            effectsListWithCategory.clear()
            addInMainList()
            withContext(Dispatchers.Main) {
                // toList hands observers a copy, so clearing the backing list on a later fetch
                // does not change a value already posted. If the cache is empty, an empty list is
                // still posted.
                _state.value = FrameFetchingViewState.FramesListWithCategory(effectsListWithCategory.toList())
            }
        }
    }

    private suspend fun addInMainList() {

        val totalCategoryFrames = ArrayList<GetEffectsQuery.ParentCategory?>()
        // A null cache or null parentCategories leaves this list empty, so no category is added.
        ConstantsCommon.effectList?.parentCategories?.let { totalCategoryFrames.addAll(it) }
        totalCategoryFrames.forEach { totalCategoryFrame ->
            val allFramesForCategory = ArrayList<EffectAllDataModel>()
            // Number of categories added so far, which equals this category's index; every frame
            // of the category carries it.
            val sizeOfMainList = effectsListWithCategory.size
            totalCategoryFrame?.frames?.forEachIndexed { index, frames ->
                val frameTitle = frames?.title ?: ""
                frames?.files?.forEach { filePath ->
                    val tagTitle = try {
                        // An unlock is stored under the effect's file id (the id a pick selects).
                        val fileId = filePath?.id?.toIntOrNull() ?: -1
                        // first() reads only the currently stored flag. Any exception thrown in
                        // this block falls back to "Free".
                        val isUnlocked = frameDataStore.readIsUnlock(fileId).first()
                        // A locked file shows the frame's tags, or "Free" when the tags are null
                        // or empty; an unlocked file always shows "Free".
                        if (!isUnlocked) frames?.tags?.takeIf { it.isNotEmpty() } ?: "Free" else "Free"
                    } catch (e: Exception) {
                        "Free"
                    }
                    if (filePath != null) {
                        // The file's own baseUrl takes priority over the frame's, and with both
                        // null the link is just the file value. An id that does not parse becomes
                        // -1.
                        val frame = EffectAllDataModel(
                            -2,
                            (filePath.baseUrl ?: frames.baseUrl ?: "") + filePath.file,
                            sizeOfMainList,
                            frameTitle,
                            filePath.id.toLongOrNull() ?: -1L,
                            null,
                            tagTitle,
                            R.drawable.frame_placeholder_portrait,
                            getBlendOption(filePath.effect ?: "")
                        )
                        allFramesForCategory.add(frame)
                    }
                }
                // the category is stored once its last frame has been handled
                if (index == totalCategoryFrame?.frames?.lastIndex) {
                    // A category whose frames list is null or empty never reaches this point, so
                    // it is left out entirely. A null title becomes "Basic".
                    val category = EffectModel(title = totalCategoryFrame?.title ?: "Basic")
                    category.frames.addAll(allFramesForCategory)
                    if (allFramesForCategory.isNotEmpty()){
                        val firstFrame = category.frames.first()
                        // The first frame of each category gets the running frame count as its dividerPosition,
                        // and the rest keep -2. With categories of 3 and 4 frames, their first
                        // frames get 0 and 3.
                        category.frames[0] = EffectAllDataModel(
                            counter,
                            firstFrame.fileLink,
                            sizeOfMainList,
                            firstFrame.frameTitle,
                            firstFrame.id,
                            firstFrame.obj,
                            firstFrame.tag_title,
                            firstFrame.placeholder,
                            effectOption = firstFrame.effectOption
                        )
                    }
                    effectsListWithCategory.add(category)
                    counter += allFramesForCategory.size
                }
            }
        }

    }

    private fun getBlendOption(optionPathString : String): BlendModeCompat{
        // Any string not listed here, including the empty string used for a null effect, maps to
        // SCREEN. Every mode other than LIGHTEN and OVERLAY needs API 29 (Q) and falls back to
        // LIGHTEN below it.
        return when(optionPathString){
            "BlendMode.LIGHTEN" -> BlendModeCompat.LIGHTEN
            "BlendMode.OVERLAY" -> BlendModeCompat.OVERLAY
            "BlendMode.COLOR_DODGE" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.COLOR_DODGE else BlendModeCompat.LIGHTEN
            "BlendMode.COLOR_BURN" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.COLOR_BURN else BlendModeCompat.LIGHTEN
            "BlendMode.MULTIPLY" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.MULTIPLY else BlendModeCompat.LIGHTEN
            "BlendMode.SOFT_LIGHT" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.SOFT_LIGHT else BlendModeCompat.LIGHTEN
            "BlendMode.HARD_LIGHT" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.HARD_LIGHT else BlendModeCompat.LIGHTEN
            "BlendMode.HUE" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeCompat.HUE else BlendModeCompat.LIGHTEN
            else -> BlendModeCompat.SCREEN
        }
    }



    override fun onCleared() {
        // Cancelling the channel discards pending intents and ends the collection started in init.
        effectIntent.cancel()
    }

    fun resetState() {
        // This uses setValue, so it must be called on the main thread.
        _state.value = FrameFetchingViewState.Idle
    }

}
