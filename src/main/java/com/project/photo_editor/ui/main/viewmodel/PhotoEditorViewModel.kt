package com.project.photo_editor.ui.main.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker
import android.graphics.Rect
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.PaintCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.repository.EditorRepository
import com.project.common.utils.readPickedBitmap
import com.project.common.utils.saveToPictures
import com.project.common.utils.writeWorkingCopies
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.intent.SaveIntent
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.project.photo_editor.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The photo being edited: the picked image is prepared (read and limited in size)
 * and copied into the editor's working folder; a save draws the photo with its effect at the
 * chosen size and writes it to Pictures/<folder_name>.
 */
class PhotoEditorViewModel(
    private val application: Application,
    val editorRepository: EditorRepository,
) : ViewModel() {
    var fromDraft = false
    var parentId = 0L
    var editor = ""
    var frameRatio: String? = null
        private set

    /** The picked images, each replaced by its working copy once saved. */
    val imageEnhancedPath = ArrayList<ImagesModel>()
    private val enhancedBitmaps = HashMap<Int, Bitmap>()

    var effectIntent: Channel<EffectIntent>? = Channel(Channel.UNLIMITED)
    val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)

    var currentQuality = SaveQuality.LOW
    var originalWidth = 0
    var originalHeight = 0
    var savingWidth = 0
    var savingHeight = 0
    var saveIntent: Channel<SaveIntent>? = Channel(Channel.UNLIMITED)
    val _saveState = MutableLiveData<SaveViewState?>(null)

    /** What the editor shows, drawn into the saved image: the photo as rotated and its effect. */
    var photoBitmap: Bitmap? = null
    var effectBitmap: Bitmap? = null
    var effectMode = BlendModeCompat.SCREEN
    var opacity = 255f
    var rotation = 0f

    /** The cropped photo, which the editor shows instead of the picked one. */
    var croppedPath: String? = null

    /** The photo's filter and adjustments, drawn over its colours. */
    var filterMatrix: ColorMatrix? = null

    /** The stickers on the photo, kept while the editor's view is rebuilt. */
    val stickers = ArrayList<Sticker>()

    /** Draws the stickers onto a canvas of the given size; set while the editor is shown. */
    var drawStickers: ((Canvas, Int, Int) -> Unit)? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            effectIntent?.consumeAsFlow()?.collect { intent ->
                when (intent) {
                    is EffectIntent.SingleImageEnhancementAndPlacing -> enhance(intent.imagePath, intent.position)
                    is EffectIntent.SaveImages -> saveImages(intent.context)
                    else -> {}
                }
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            saveIntent?.consumeAsFlow()?.collect { intent ->
                if (intent is SaveIntent.SaveClick) save()
            }
        }
    }

    fun setFrameRatio(ratio: String?) {
        frameRatio = ratio
    }

    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    private fun enhance(path: String, position: Int) {
        _state.value = FrameViewState.Loading
        val bitmap = application.readPickedBitmap(path)
        if (bitmap == null) {
            _state.value = FrameViewState.Error("This image cannot be opened")
            return
        }
        enhancedBitmaps[position] = bitmap
        imageEnhancedPath[position] = ImagesModel(path)
        _state.value = FrameViewState.UpdateImagePathsWithEnhancement
    }

    /** Writes each prepared image as a PNG into the editor's folder and points its slot at it. */
    private fun saveImages(context: Context) {
        _state.value = FrameViewState.SaveLoading()
        runCatching { context.writeWorkingCopies("photo_editor", enhancedBitmaps) }
            .onSuccess { paths -> paths.forEach { (position, path) -> imageEnhancedPath[position] = ImagesModel(path) } }
            .onFailure {
                _state.value = FrameViewState.Error(it.message ?: "Saving failed")
                return
            }
        enhancedBitmaps.clear()
        _state.value = FrameViewState.SaveComplete()
    }

    private fun save() {
        val photo = photoBitmap
        if (photo == null || savingWidth <= 0 || savingHeight <= 0) {
            _saveState.postValue(SaveViewState.Error("Saving Failed!"))
            return
        }
        val output = Bitmap.createBitmap(savingWidth, savingHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawBitmap(photo, null, Rect(0, 0, savingWidth, savingHeight), Paint(Paint.FILTER_BITMAP_FLAG).apply { colorFilter = filterMatrix?.let(::ColorMatrixColorFilter) })
        effectBitmap?.let {
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = opacity.roundToInt() }
            PaintCompat.setBlendMode(paint, effectMode)
            canvas.drawBitmap(it, Utils.calculateFitScaleMatrix(savingWidth, savingHeight, it.width, it.height), paint)
        }
        drawStickers?.invoke(canvas, savingWidth, savingHeight)
        val uri = application.saveToPictures(output, "photo")
        if (uri == null) {
            _saveState.postValue(SaveViewState.Error("Saving Failed!"))
        } else {
            _saveState.postValue(SaveViewState.Saved(uri.toString()))
        }
    }

    override fun onCleared() {
        effectIntent?.cancel()
        saveIntent?.cancel()
    }
}
