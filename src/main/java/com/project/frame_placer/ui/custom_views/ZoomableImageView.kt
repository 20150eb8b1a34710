package com.project.frame_placer.ui.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * One photo inside its place on a frame: it first covers the place, centred, then the user moves
 * it with one finger and scales it with two. A tap selects it; a long press asks to replace it.
 */
class ZoomableImageView(context: Context) : AppCompatImageView(context) {
    companion object {
        /** What every photo of the editor shown next allows. */
        var isLongPressEnable = true
        var clickable = true
        var touchDisable = false
    }

    var onLongPress: (() -> Unit)? = null
    private var bitmap: Bitmap? = null
    val photoMatrix = Matrix()

    /** Matrix values relative to the view's width, which the first layout restores. */
    var relativeMatrix: FloatArray? = null

    fun relativeValues() = FloatArray(9).also { values ->
        photoMatrix.getValues(values)
        for (i in 0..5) values[i] /= width
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            photoMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            imageMatrix = photoMatrix
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            photoMatrix.postTranslate(-distanceX, -distanceY)
            imageMatrix = photoMatrix
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (clickable) performClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (isLongPressEnable) onLongPress?.invoke()
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setPhoto(photo: Bitmap) {
        bitmap = photo
        setImageBitmap(photo)
        if (width > 0) cover(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cover(w, h)
    }

    /** Scales the photo to cover the view and centres it, or restores its relative matrix. */
    private fun cover(w: Int, h: Int) {
        val photo = bitmap ?: return
        relativeMatrix?.let { values ->
            relativeMatrix = null
            photoMatrix.setValues(values.copyOf().also { for (i in 0..5) it[i] *= w })
            imageMatrix = photoMatrix
            return
        }
        val scale = maxOf(w.toFloat() / photo.width, h.toFloat() / photo.height)
        photoMatrix.setScale(scale, scale)
        photoMatrix.postTranslate((w - photo.width * scale) / 2f, (h - photo.height * scale) / 2f)
        imageMatrix = photoMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchDisable) return false
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }
}
