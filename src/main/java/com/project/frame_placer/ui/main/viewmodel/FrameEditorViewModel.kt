package com.project.frame_placer.ui.main.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The frame being filled: the frame image, where each photo sits on its canvas (its masks), and
 * the picked photos, each prepared (read and limited in size) and copied into the editor's
 * working folder. A save writes the finished picture to Pictures/<folder_name>; leaving keeps the
 * edit as a draft, which reads back here.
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

    /** A reopened draft's photo matrices by place, relative to the place's width. */
    val photoMatrices = HashMap<Int, FloatArray>()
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

    /** The edit as a draft of [type]: the frame, and each photo with its place and matrix. */
    fun draft(type: String, thumbnailPath: String, matrices: List<FloatArray?>) = DbAllTablesModel(
        FrameParentModel(
            type = type, framePath = framePath, mask = maskPath, thumbnailPath = thumbnailPath, editor = editor,
            selectedId = selectedId, originalWidth = originalWidth, originalHeight = originalHeight, isComplexShapes = isComplexShapes,
        ),
        imageEnhancedPath.mapIndexed { index, image ->
            val place = frameImageData.getOrNull(index)
            FrameChildImagesModel(
                originalPath = image.path, imagePosition = index, imageMatrix = matrices.getOrNull(index),
                percentX = (place?.xAxis ?: 0f) / originalWidth, percentY = (place?.yAxis ?: 0f) / originalHeight,
                percentWidth = (place?.width ?: 0f) / originalWidth, percentHeight = (place?.height ?: 0f) / originalHeight,
                rotation = place?.degreeAngle ?: 0f,
            )
        },
    )

    /** Reads the draft being reopened back: its frame, places, photos and their matrices. */
    suspend fun loadDraft() {
        val parent = editorRepository.getFrameData(parentId).first()
        setFilePath(parent.framePath ?: "")
        setMask(parent.mask ?: "")
        originalWidth = parent.originalWidth
        originalHeight = parent.originalHeight
        isComplexShapes = parent.isComplexShapes
        isShape = parent.type == "shape"
        val images = editorRepository.getImagesAndStickersData(parentId).first().sortedBy { it.imagePosition }
        addFrameImageData(images.map {
            ImgAttributeModel(it.percentX * originalWidth, it.percentY * originalHeight, it.percentWidth * originalWidth, it.percentHeight * originalHeight, it.rotation)
        })
        imageEnhancedPath.clear()
        images.forEachIndexed { index, image ->
            imageEnhancedPath.add(ImagesModel(image.originalPath ?: ""))
            image.imageMatrix?.let { photoMatrices[index] = it }
        }
    }

    override fun onCleared() {
        frameIntent?.cancel()
    }
}
