package com.project.sticker.stickerView.com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.project.sticker.`R$styleable`
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * One sticker on the canvas: its image and where it is drawn (in the canvas's coordinates); a
 * text sticker has its text's tag.
 */
class Sticker(var bitmap: Bitmap, val matrix: Matrix = Matrix(), var tag: String? = null) {
    /** Whether the canvas point ([x], [y]) falls on the sticker. */
    fun contains(x: Float, y: Float): Boolean {
        val point = floatArrayOf(x, y)
        Matrix().also { matrix.invert(it) }.mapPoints(point)
        return point[0] in 0f..bitmap.width.toFloat() && point[1] in 0f..bitmap.height.toFloat()
    }

    /** The sticker's corners on the canvas: top left, top right, bottom right, bottom left. */
    fun corners() = floatArrayOf(0f, 0f, bitmap.width.toFloat(), 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), 0f, bitmap.height.toFloat())
        .also { matrix.mapPoints(it) }
}

/**
 * The editors' sticker canvas over the picture. A tap selects the sticker under the finger (the
 * last added on top), which one finger moves and two fingers scale and rotate; the selected one
 * has a border and, at its top left corner, the delete icon. Touches that miss every sticker go
 * on to the picture below. A tap on a sticker (a touch that does not move it) is reported to
 * [onStickerTapped], a removal to [onStickerDeleted]. Attributes: showIcons, showBorder, borderColor, borderAlpha and
 * bringToFrontCurrentSticker.
 */
class StickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var stickers = ArrayList<Sticker>()
    var onStickerTapped: ((Sticker) -> Unit)? = null
    var onStickerDeleted: ((Sticker) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    var currentSticker: Sticker? = null
        private set
    private val showIcons: Boolean
    private val showBorder: Boolean
    private val bringToFront: Boolean
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val stickerPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val iconRadius = 24f * resources.displayMetrics.density / 2
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    init {
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, `R$styleable`.StickerView).apply {
            borderPaint.color = getColor(1, Color.WHITE)
            borderPaint.alpha = getInteger(0, 255)
            bringToFront = getBoolean(2, true)
            showBorder = getBoolean(3, true)
            showIcons = getBoolean(4, true)
            recycle()
        }
    }

    /** Adds [bitmap] as a sticker a third of the canvas wide in its middle, and selects it. */
    fun addSticker(bitmap: Bitmap): Sticker {
        val scale = width / 3f / bitmap.width
        val sticker = Sticker(bitmap, Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        })
        stickers += sticker
        currentSticker = sticker
        invalidate()
        return sticker
    }

    /** [sticker]'s place on a canvas of 1 × 1, as drafts keep it. */
    fun relativeMatrix(sticker: Sticker) = FloatArray(9).also { Matrix(sticker.matrix).apply { postScale(1f / width, 1f / height) }.getValues(it) }

    /** Puts back a sticker kept at [relative] (see [relativeMatrix]) once the canvas has its size. */
    fun restoreSticker(bitmap: Bitmap, relative: FloatArray?, tag: String? = null) = doOnLayout {
        stickers += Sticker(bitmap, Matrix().apply { relative?.let(::setValues); postScale(width.toFloat(), height.toFloat()) }, tag)
        invalidate()
    }

    fun removeCurrentSticker() {
        currentSticker?.let { stickers.remove(it); onStickerDeleted?.invoke(it) }
        currentSticker = null
        invalidate()
    }

    /** Draws the stickers onto [canvas] of [width] × [height], as they sit on this canvas. */
    fun drawStickers(canvas: Canvas, width: Int, height: Int) {
        if (this.width == 0 || this.height == 0) return
        canvas.save()
        canvas.scale(width.toFloat() / this.width, height.toFloat() / this.height)
        stickers.forEach { canvas.drawBitmap(it.bitmap, it.matrix, stickerPaint) }
        canvas.restore()
    }

    /** The picture area changed size (a panel opened or closed): the stickers keep their place on it. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw > 0 && oldh > 0) stickers.forEach { it.matrix.postScale(w.toFloat() / oldw, h.toFloat() / oldh) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawStickers(canvas, width, height)
        val corners = currentSticker?.corners() ?: return
        if (showBorder) for (i in 0 until 4) {
            canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[(i * 2 + 2) % 8], corners[(i * 2 + 3) % 8], borderPaint)
        }
        if (showIcons) canvas.drawCircle(corners[0], corners[1], iconRadius, iconPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = currentSticker?.corners()
                if (showIcons && corners != null && hypot(event.x - corners[0], event.y - corners[1]) <= iconRadius * 1.5f) {
                    removeCurrentSticker()
                    return true
                }
                currentSticker = stickers.lastOrNull { it.contains(event.x, event.y) }
                currentSticker?.let { if (bringToFront) { stickers.remove(it); stickers += it } }
                invalidate()
                lastX = event.x
                lastY = event.y
                downX = event.x
                downY = event.y
                return currentSticker != null
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                downX = Float.NaN // a pinch is no tap
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> currentSticker?.let { sticker ->
                if (event.pointerCount >= 2) {
                    val midX = (event.getX(0) + event.getX(1)) / 2f
                    val midY = (event.getY(0) + event.getY(1)) / 2f
                    if (lastSpan > 0f) sticker.matrix.postScale(span(event) / lastSpan, span(event) / lastSpan, midX, midY)
                    sticker.matrix.postRotate(angle(event) - lastAngle, midX, midY)
                    lastSpan = span(event)
                    lastAngle = angle(event)
                } else {
                    sticker.matrix.postTranslate(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> currentSticker?.let {
                if (hypot(event.x - downX, event.y - downY) < touchSlop) onStickerTapped?.invoke(it)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val left = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(left)
                lastY = event.getY(left)
            }
        }
        return currentSticker != null
    }

    private fun span(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
