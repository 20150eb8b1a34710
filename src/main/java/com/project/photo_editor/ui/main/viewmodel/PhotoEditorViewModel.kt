package com.project.photo_editor.ui.main.viewmodel

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.PaintCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodex.garden.photoframe.R
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.repository.EditorRepository
import com.project.common.utils.ConstantsCommon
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
import java.io.File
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
        val bitmap = readBitmap(path)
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
        val folder = File(context.filesDir, "photo_editor/${System.currentTimeMillis()}").apply { mkdirs() }
        runCatching {
            enhancedBitmaps.forEach { (position, bitmap) ->
                val file = File(folder, "image_$position.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                imageEnhancedPath[position] = ImagesModel(file.path)
            }
            enhancedBitmaps.clear()
        }.onFailure {
            _state.value = FrameViewState.Error(it.message ?: "Saving failed")
            return
        }
        _state.value = FrameViewState.SaveComplete()
    }

    /** Reads an image from a file path or a content address, at most 2560 px on its long side. */
    private fun readBitmap(path: String): Bitmap? = runCatching {
        val uri = Uri.parse(path)
        val open = { if (uri.scheme == null) File(path).inputStream() else application.contentResolver.openInputStream(uri)!! }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2560) sample *= 2
        open().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    }.getOrNull()

    private fun save() {
        val photo = photoBitmap
        if (photo == null || savingWidth <= 0 || savingHeight <= 0) {
            _saveState.postValue(SaveViewState.Error("Saving Failed!"))
            return
        }
        val output = Bitmap.createBitmap(savingWidth, savingHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawBitmap(photo, null, Rect(0, 0, savingWidth, savingHeight), Paint(Paint.FILTER_BITMAP_FLAG))
        effectBitmap?.let {
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = opacity.roundToInt() }
            PaintCompat.setBlendMode(paint, effectMode)
            canvas.drawBitmap(it, Utils.calculateFitScaleMatrix(savingWidth, savingHeight, it.width, it.height), paint)
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + application.getString(R.string.folder_name))
        }
        val resolver = application.contentResolver
        val uri = runCatching {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!.also { uri ->
                resolver.openOutputStream(uri)!!.use { output.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            }
        }.getOrNull()
        if (uri == null) {
            _saveState.postValue(SaveViewState.Error("Saving Failed!"))
        } else {
            ConstantsCommon.saveSession++
            _saveState.postValue(SaveViewState.Saved(uri.toString()))
        }
    }

    override fun onCleared() {
        effectIntent?.cancel()
        saveIntent?.cancel()
    }
}
