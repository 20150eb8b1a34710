package com.project.blend_effect.ui.main.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.PaintCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.blend_effect.ui.main.intent.SaveIntent
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameParentModel
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.DbAllTablesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.repository.EditorRepository
import com.project.common.utils.readPickedBitmap
import com.project.common.utils.saveToPictures
import com.project.common.utils.writeWorkingCopies
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import java.io.File

/**
 * The blend being made: the asset's background, the places of the user's photo and the asset's
 * effect layers, each drawn over the picture with its blend mode. A save draws it at the chosen
 * size and writes it to Pictures/<folder_name>; leaving keeps it as a draft.
 */
class BlendEffectViewModel(
    private val application: Application,
    val editorRepository: EditorRepository,
) : ViewModel() {
    var fromDraft = false
    var parentId = 0L
    var selectedId = -1L
    var editor = ""
    var categoryName = ""
    var removeBg = false

    /** The photo whose background was last sent to be removed, so that each photo goes once. */
    var backgroundRemovedFrom = ""
    var isUserImgBlack = false
    var originalWidth = 0
    var originalHeight = 0
    var bgPath = ""
    var filePath = ""
    var fgEffect = ""
    var isBlendClip = false
    var blendEffectPath = ""
    var applyEffectMask = false
    var blendMode = ""
    var isOverlayExist = false
    var overlayEffectPath = ""
    var fullCanvasEffectPath = ""
    var overLayEffect = ""

    /** Where the user's photo goes on the asset's canvas of originalWidth × originalHeight. */
    val userPlaces = ArrayList<ImgAttributeModel>()

    /** One effect layer of the asset: its image and the blend mode it is drawn with. */
    class Layer(val path: String, var mode: BlendModeCompat)

    val layers = ArrayList<Layer>()
    val layerBitmaps = HashMap<String, Bitmap>()
    var photoPath = ""
    var photoBitmap: Bitmap? = null
    var opacity = 255

    var currentQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0
    var saveIntent: Channel<SaveIntent>? = Channel(Channel.UNLIMITED)
    val _saveState = MutableLiveData<SaveViewState?>(null)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            saveIntent?.consumeAsFlow()?.collect { intent ->
                if (intent is SaveIntent.SaveClick) save()
            }
        }
    }

    fun addFrameImageData(list: List<ImgAttributeModel>) {
        userPlaces.clear()
        userPlaces.addAll(list)
    }

    /** The asset's layers, bottom first, from what Base read of its files. */
    fun buildLayers() {
        layers.clear()
        listOf(blendEffectPath to blendMode, filePath to fgEffect, overlayEffectPath to overLayEffect.ifEmpty { blendMode },
            fullCanvasEffectPath to overLayEffect)
            .filter { it.first.isNotEmpty() }
            .forEach { (path, mode) -> layers += Layer(path, modeOf(mode)) }
    }

    /** Draws every layer with the blend mode after the current one. */
    fun nextBlend() {
        val next = BLENDS[(BLENDS.indexOf(layers.firstOrNull()?.mode) + 1) % BLENDS.size]
        layers.forEach { it.mode = next }
        blendMode = "BlendMode.${next.name}"
    }

    /** Reads the picked photo and keeps a working copy of it; false when it cannot be read. */
    fun pickPhoto(path: String): Boolean {
        val bitmap = application.readPickedBitmap(path) ?: return false
        photoPath = application.writeWorkingCopies("blend_effect", mapOf(0 to bitmap)).getValue(0)
        photoBitmap = bitmap
        return true
    }

    /**
     * For a blend that asks for it (removeBg), sends the photo to the remove-background service
     * and puts the cut-out it answers in the photo's place; a failed request leaves the photo.
     */
    suspend fun removeBackground(loading: () -> Unit) {
        if (!removeBg || photoBitmap == null || photoPath == backgroundRemovedFrom) return
        backgroundRemovedFrom = photoPath
        val answer = CompletableDeferred<String?>()
        editorRepository.getImageWithRemoveBg(File(photoPath), { answer.complete(it) }, loading)
        val cutOut = withContext(Dispatchers.IO) {
            answer.await()?.let { runCatching { Glide.with(application).asBitmap().load(it).submit().get() }.getOrNull() }
        } ?: return
        photoPath = application.writeWorkingCopies("blend_effect", mapOf(0 to cutOut)).getValue(0)
        backgroundRemovedFrom = photoPath
        photoBitmap = cutOut
    }

    /** The blend drawn at [width] × [height]. */
    fun compose(width: Int, height: Int): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val whole = Rect(0, 0, width, height)
        layerBitmaps[bgPath]?.let { canvas.drawBitmap(it, null, whole, Paint(Paint.FILTER_BITMAP_FLAG)) }
        photoBitmap?.let { photo ->
            val scaleX = width.toFloat() / originalWidth.coerceAtLeast(1)
            val scaleY = height.toFloat() / originalHeight.coerceAtLeast(1)
            val places = userPlaces.map { RectF(it.xAxis * scaleX, it.yAxis * scaleY, (it.xAxis + it.width) * scaleX, (it.yAxis + it.height) * scaleY) }
                .ifEmpty { listOf(RectF(whole)) }
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            if (isUserImgBlack) paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            places.forEach { place ->
                val scale = maxOf(place.width() / photo.width, place.height() / photo.height)
                val matrix = Matrix().apply {
                    setScale(scale, scale)
                    postTranslate(place.centerX() - photo.width * scale / 2f, place.centerY() - photo.height * scale / 2f)
                }
                canvas.save()
                canvas.clipRect(place)
                canvas.drawBitmap(photo, matrix, paint)
                canvas.restore()
            }
        }
        layers.forEach { layer ->
            layerBitmaps[layer.path]?.let {
                val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = opacity }
                PaintCompat.setBlendMode(paint, layer.mode)
                canvas.drawBitmap(it, null, whole, paint)
            }
        }
        return output
    }

    private fun save() {
        if (photoBitmap == null || savingWidth <= 0 || savingHeight <= 0) {
            _saveState.postValue(SaveViewState.Error("Saving Failed!"))
            return
        }
        val uri = application.saveToPictures(compose(savingWidth, savingHeight), "blend")
        _saveState.postValue(if (uri == null) SaveViewState.Error("Saving Failed!") else SaveViewState.Saved(uri.toString()))
    }

    /** The blend as a "blending" draft: the photo with its place, then each layer with its mode. */
    fun draft(thumbnailPath: String) = DbAllTablesModel(
        FrameParentModel(
            type = "blending", bgPath = bgPath, thumbnailPath = thumbnailPath, editor = editor, selectedId = selectedId,
            originalWidth = originalWidth, originalHeight = originalHeight, categoryName = categoryName,
        ),
        listOf(FrameChildImagesModel(originalPath = photoPath, effectOpacity = opacity.toFloat()).apply {
            userPlaces.firstOrNull()?.let { place ->
                percentX = place.xAxis / originalWidth
                percentY = place.yAxis / originalHeight
                percentWidth = place.width / originalWidth
                percentHeight = place.height / originalHeight
            }
        }) + layers.mapIndexed { index, layer -> FrameChildImagesModel(originalPath = layer.path, effectMode = layer.mode, imagePosition = index + 1) },
    )

    /** Reads the draft being reopened back: background, photo and its place, layers and opacity. */
    suspend fun loadDraft() {
        val parent = editorRepository.getFrameData(parentId).first()
        bgPath = parent.bgPath ?: ""
        originalWidth = parent.originalWidth
        originalHeight = parent.originalHeight
        categoryName = parent.categoryName ?: ""
        val children = editorRepository.getImagesAndStickersData(parentId).first().sortedBy { it.imagePosition }
        val photo = children.firstOrNull() ?: return
        photoPath = photo.originalPath ?: ""
        photoBitmap = application.readPickedBitmap(photoPath)
        opacity = photo.effectOpacity.toInt()
        if (photo.percentWidth > 0f) addFrameImageData(listOf(ImgAttributeModel(photo.percentX * originalWidth, photo.percentY * originalHeight,
            photo.percentWidth * originalWidth, photo.percentHeight * originalHeight)))
        layers.clear()
        children.drop(1).forEach { layers += Layer(it.originalPath ?: "", it.effectMode ?: BlendModeCompat.SRC_OVER) }
    }

    override fun onCleared() {
        saveIntent?.cancel()
    }

    companion object {
        /** The blends the tool bar's Blend tab steps through. */
        val BLENDS = listOf(BlendModeCompat.SCREEN, BlendModeCompat.OVERLAY, BlendModeCompat.MULTIPLY, BlendModeCompat.SOFT_LIGHT,
            BlendModeCompat.LIGHTEN, BlendModeCompat.DARKEN)

        /** A blend as the content server names it ("BlendMode.SCREEN"); drawn over plainly when it names none. */
        fun modeOf(name: String) = BlendModeCompat.entries.find { "BlendMode.${it.name}" == name } ?: BlendModeCompat.SRC_OVER
    }
}
