package com.project.frame_placer.ui.main.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.repository.EditorRepository
import com.project.common.utils.readPickedBitmap
import com.project.common.utils.saveToPictures
import com.project.common.utils.writeWorkingCopies
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * The frame being filled: the frame image, where each photo sits on its canvas (its masks), and
 * the picked photos, each prepared (read and limited in size) and copied into the editor's
 * working folder. A save writes the finished picture to Pictures/<folder_name>.
 */
class FrameEditorViewModel(
    private val application: Application,
    val editorRepository: EditorRepository,
) : ViewModel() {
    var fromDraft = false
    var parentId = 0L
    var selectedId = -1L
    var editor = ""
    var isComplexShapes = false
    var isShape = false
    var originalWidth = 0
    var originalHeight = 0

    var framePath = ""
        private set
    var maskPath = ""
        private set

    /** Each photo's place on the frame's canvas of originalWidth × originalHeight. */
    val frameImageData = ArrayList<ImgAttributeModel>()

    /** The picked photos by place, each replaced by its working copy once saved. */
    val imageEnhancedPath = ArrayList<ImagesModel>()
    private val enhancedBitmaps = HashMap<Int, Bitmap>()

    var frameIntent: Channel<FrameIntent>? = Channel(Channel.UNLIMITED)
    private val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    val state: StateFlow<FrameViewState> = _state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            frameIntent?.consumeAsFlow()?.collect { intent ->
                when (intent) {
                    is FrameIntent.SingleImageEnhancementAndPlacing -> enhance(intent.imagePath, intent.position)
                    is FrameIntent.SaveImages -> saveImages(intent.context)
                    is FrameIntent.FetchFrames -> {}
                }
            }
        }
    }

    fun setFilePath(path: String) {
        framePath = path
    }

    fun setMask(path: String) {
        maskPath = path
    }

    fun addFrameImageData(list: List<ImgAttributeModel>) {
        frameImageData.clear()
        frameImageData.addAll(list)
    }

    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    private fun enhance(path: String, position: Int) {
        _state.value = FrameViewState.Loading
        val bitmap = application.readPickedBitmap(path)
        if (bitmap == null || position !in imageEnhancedPath.indices) {
            _state.value = FrameViewState.Error("This image cannot be opened")
            return
        }
        enhancedBitmaps[position] = bitmap
        imageEnhancedPath[position] = ImagesModel(path)
        _state.value = FrameViewState.UpdateImagePathsWithEnhancement
    }

    /** Writes each prepared photo as a PNG into the editor's folder and points its place at it. */
    private fun saveImages(context: Context) {
        _state.value = FrameViewState.SaveLoading
        runCatching { context.writeWorkingCopies("frame_placer", enhancedBitmaps) }
            .onSuccess { paths -> paths.forEach { (position, path) -> imageEnhancedPath[position] = ImagesModel(path) } }
            .onFailure {
                _state.value = FrameViewState.Error(it.message ?: "Saving failed")
                return
            }
        enhancedBitmaps.clear()
        _state.value = FrameViewState.SaveComplete
    }

    /** Writes the finished picture to Pictures/<folder_name>; its address, or null on failure. */
    fun save(picture: Bitmap): String? = application.saveToPictures(picture, "frame")?.toString()

    override fun onCleared() {
        frameIntent?.cancel()
    }
}
