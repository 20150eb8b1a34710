package com.project.text.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.text.data.model.TextStickerModel
import kotlin.math.ceil
import kotlin.math.roundToInt

/** The face of the sticker's font: its bundled font, else the face it was given. */
fun TextStickerModel.typeface(context: Context): Typeface? =
    if (fontResource != -1) runCatching { ResourcesCompat.getFont(context, fontResource) }.getOrNull() else typeFace

/** [color] with its alpha times [opacity] (0..1). */
fun withOpacity(color: Int, opacity: Float) = (color and 0xFFFFFF) or (((color ushr 24) * opacity).roundToInt() shl 24)

/** The text sticker as it shows: each line in its font and colour, over its background colour. */
fun TextStickerModel.toBitmap(context: Context): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = typeface(context)
        textSize = 96f
        color = withOpacity(fontColor, fontColorOpacity)
    }
    val lines = text.split('\n')
    val padding = 24f
    val lineHeight = paint.fontSpacing
    val width = ceil(lines.maxOf { paint.measureText(it) } + 2 * padding).toInt()
    val height = ceil(lines.size * lineHeight + 2 * padding).toInt()
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.drawColor(withOpacity(textBgColor, textBgColorOpacity))
        lines.forEachIndexed { i, line -> canvas.drawText(line, padding, padding + i * lineHeight - paint.ascent(), paint) }
    }
}

/** The sticker as a draft keeps it, at [positionMatrix] on the sticker canvas. */
fun TextStickerModel.toDraft(positionMatrix: FloatArray?) = FrameChildTextStickerModel(
    fontName = fontName, fontPosition = fontPosition, text = text, fontColor = fontColor, fontColorPosition = fontColorPosition,
    fontColorOpacity = fontColorOpacity, textBg = textBg, textBgColor = textBgColor, textBgColorPosition = textBgColorPosition,
    textBgColorOpacity = textBgColorOpacity, textStickerPosTag = textStickerPosTag, positionMatrix = positionMatrix, fontResource = fontResource,
)

/** A draft's text sticker back as the text editor's model. */
fun FrameChildTextStickerModel.toModel() = TextStickerModel(
    fontName = fontName ?: "", fontPosition = fontPosition, text = text ?: "", fontColor = fontColor, fontColorPosition = fontColorPosition,
    fontColorOpacity = fontColorOpacity, textBg = textBg, textBgColor = textBgColor, textBgColorPosition = textBgColorPosition,
    textBgColorOpacity = textBgColorOpacity, textStickerPosTag = textStickerPosTag ?: "", fontResource = fontResource,
)
