/*
 * Shows a photo fitted into the view through an image matrix and can draw an effect bitmap over
 * it, blended by a chosen mode and opacity. onDraw fits the photo once, as soon as the size is
 * known and the scale type is MATRIX, and after that only applies a pending prevMatrix.
 * onSizeChanged refits the photo and rebuilds the effect matrix from placement fractions that the
 * effect setters store relative to the view size. Rotation builds a new bitmap from originalBitmap
 * with the flips applied, recycles the previous rotatedBitmap and passes the new one to the
 * listener, which must be a PhotoEditor. frameChangingState blocks a second rotation while one is
 * being handed over, and it also makes onSizeChanged skip refitting.
 */
package com.project.photo_editor.ui.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.PaintCompat

import com.project.common.utils.setColor
import com.project.photo_editor.ui.main.fragments.PhotoEditor
import com.project.photo_editor.utils.Utils
import com.elrodex.garden.photoframe.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility", "AppCompatCustomView")
class ZoomableImageView : AppCompatImageView {
    var rotationForCrop: Float = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var scale: Float = 0f
    var imagePopulated : Boolean =false
    var frameChangingState = false
    /**
     * Alpha from 0 to 255 for the effect layer, rounded on every draw; for example 127.6 becomes
     * alpha 128.
     */
    var opacity = 255f
    var effectBitmap: Bitmap?=null
    var oldDist: Float = 1f
    var d = 0f
    var newRot = 0f
    private var mode = (0)
    var startRotation: Float =0f
    /**
     * Latch for the one-time fit in onDraw; once it is true, onDraw only applies prevMatrix when
     * one is pending.
     */
    var imageInCenter: Boolean =false
    private val DRAG: Int = (1)
     /**
      * Starts true, so the touch listener returns false and no gestures are seen until this is
      * cleared.
      */
     var touchDisable=true
    private var context: Context? = null
    var myListener: ZoomImgEvents? = null
    var rotationOnSlowGesture : Boolean =false
    private val ZOOM: Int = (2)
     /**
      * Maps the effect bitmap into view coordinates; it is set from a fit matrix and rebuilt from
      * the stored fractions on resize.
      */
     var effectMatrix = Matrix()
     /**
      * Holds the photo's matrix; it is reset and refilled before each assignment to imageMatrix.
      */
     var userImageMatrix =
          Matrix()
     var maskPaint : Paint? =null
     var paint : Paint? =null
    private var resizingJob: Job? = null
    var flipHorizontal: Boolean = false
    var flipVertical: Boolean = false
        /**
         * Applied to maskPaint on each draw, so a change shows on the next invalidate.
         */
        var effectMode : BlendModeCompat =BlendModeCompat.SRC
    var lastEvent: FloatArray? = FloatArray(4)
    private val savedMatrix = Matrix()
    private val start = PointF()
    private val mid = PointF()
     var resetSpeed: Boolean=false
    /**
     * One-shot matrix, applied on the next draw that is not the first fit and then set back to
     * null.
     */
    var prevMatrix: Matrix? = null
    /**
     * Effect translation as a fraction of view width and height; tx 50 in a 500 px wide view gives
     * 0.1, which becomes 80 px at 800 px.
     */
    var percentageX: Float = 0f
    var percentageY: Float = 0f
    /**
     * Skew and scale of the effect, stored in the same fraction form as the translation so they
     * can follow a size change.
     */
    var imgPerSkewX: Float =0f
    var imgPerSkewY: Float =0f
    var imgPerScaleX: Float =0f
    var imgPerScaleY: Float =0f
    var percentWidth: Float =0f
    var percentHeight: Float =0f
    var percentY: Float =0f
    var percentX: Float =0f
    var percentageRotation: Float =0f
    /**
     * Every rotation is built from originalBitmap; rotatedBitmap holds the latest result and is
     * recycled when it is replaced.
     */
    var originalBitmap : Bitmap? =null
    var rotatedBitmap : Bitmap? =null
    private var rotationAngle =0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
        }
        // The context field is still unset here, so the red fallback is used
        paint?.color = this.context?.setColor(R.color.primary) ?: Color.RED
        isClickable = true

        this.context = context
        // The detector is created before the touch listener that calls it with !!, so it is never
        // null there.
        mGestureDetector = GestureDetector(context, GestureListener())

        effectMatrix = Matrix()
        // When touch is enabled, every event goes to the detector and true is returned, so the
        // view keeps receiving the rest of the gesture; when touch is disabled, false lets the
        // events pass on.
        setOnTouchListener { _, event ->
            if (touchDisable) {
                return@setOnTouchListener false
            } else {
                mGestureDetector!!.onTouchEvent(event)
            }
            true
        }
    }

    // Angle in degrees of the line between the first two pointers
    private fun rotation(event: MotionEvent): Float {
        // Needs at least two pointers; the result lies between -180 and 180, for example pointers
        // at (0,0) and (10,10) give atan2(-10,-10), which is -135 degrees.
        val deltaX = (event.getX(0) - event.getX(1)).toDouble()
        val deltaY = (event.getY(0) - event.getY(1)).toDouble()
        return Math.toDegrees(atan2(deltaY, deltaX)).toFloat()
    }

    // Distance between the first two pointers
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        // Pointers at (0,0) and (3,4) are 5 px apart.
        return sqrt(y * y + x * x)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending resize job so that it does not set a matrix on a detached view.
        resizingJob?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Without a drawable there is nothing to fit, and the effect layer is not drawn either.
        drawable ?: return
        try {
            drawable?.let {
                // A fit needs the size recorded by onSizeChanged, and the image matrix only takes
                // effect in MATRIX scale type.
                if (viewHeight != 0 && viewWidth != 0 && scaleType == ImageView.ScaleType.MATRIX && !imageInCenter) {
                    imageInCenter = true
                    val intrinsicWidth: Int = it.intrinsicWidth
                    val intrinsicHeight: Int = it.intrinsicHeight
                    val imgMatrix = Utils.calculateFitScaleMatrix(width, height, intrinsicWidth, intrinsicHeight)
                    // Refits the effect in the same pass, so both layers start aligned to the
                    // current size.
                    if (effectBitmap != null) {
                        calculateMatrixForEffect()
                    }
                    userImageMatrix.reset()
                    userImageMatrix.set(imgMatrix)
                    imageMatrix = userImageMatrix
                } else if (prevMatrix != null) {
                    userImageMatrix.reset()
                    userImageMatrix.set(prevMatrix)
                    imageMatrix = prevMatrix
                    prevMatrix = null
                }
            }
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            maskPaint?.let { PaintCompat.setBlendMode(it, effectMode) }
        } else {
            maskPaint?.let { PaintCompat.setBlendMode(it, effectMode) }
        }
        maskPaint?.alpha = opacity.roundToInt()
        // The photo is drawn first through the image matrix, then the effect is drawn over it with
        // maskPaint's blend mode and alpha.
        super.onDraw(canvas)
        effectBitmap?.let {
            canvas.drawBitmap(it, effectMatrix, maskPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the latest size change goes on; an earlier job that is still waiting is cancelled.
        resizingJob?.cancel()
        viewWidth = w
        viewHeight = h
        // The size is stored even when refitting is skipped, so the first-fit check in onDraw
        // still sees a non-zero size.
        if (frameChangingState || drawable == null) {
            return
        }

        viewWidth = w
        viewHeight = h

        // The matrices are rebuilt at once on the main thread, where onDraw reads them and the
        // drawable is known to be set; the fit matrix reaches the view through the main-thread hop
        // below. The job is kept so a later size change or a detach can cancel it.
        resizingJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            effectBitmap?.let {
                // Rebuild the effect matrix from the values stored relative to the view size
                val fromEffectMatrix = effectMatrix
                val values = FloatArray(9)
                fromEffectMatrix.getValues(values)
                // Scale follows each axis on its own: a fraction of 0.002 gives 1.0 at 500 px wide
                // and 2.0 at 1000 px, so a change in aspect ratio stretches the effect.
                val currentScaleX = viewWidth * imgPerScaleX
                val currentScaleY = viewHeight * imgPerScaleY
                val currentSkewX = viewWidth * imgPerSkewX
                val currentSkewY = viewHeight * imgPerSkewY
                values[Matrix.MSKEW_X] = currentSkewX
                values[Matrix.MSKEW_Y] = currentSkewY

                values[Matrix.MSCALE_X] = currentScaleX
                values[Matrix.MSCALE_Y] = currentScaleY

                values[Matrix.MTRANS_X] = viewWidth * percentageX
                values[Matrix.MTRANS_Y] = viewHeight * percentageY

                effectMatrix.reset()
                effectMatrix.setValues(values)
            }
            // Skips refitting the photo if the job was cancelled by this point.
            if (isActive) {
                val intrinsicWidth: Int = drawable.intrinsicWidth
                val intrinsicHeight: Int = drawable.intrinsicHeight
                val imgMatrix = Utils.calculateFitScaleMatrix(w, h, intrinsicWidth, intrinsicHeight)
                userImageMatrix.reset()
                userImageMatrix.set(imgMatrix)


                withContext(Dispatchers.Main) {
                    resizeOnMainThread(this@ZoomableImageView)
                }


            }
        }
        // Because launch runs at once on the main thread, both matrices are already rebuilt when
        // super runs; only the imageMatrix assignment waits for the dispatched hop.
        super.onSizeChanged(w, h, oldw, oldh)
    }



    private fun resizeOnMainThread(zoomableImageView: ZoomableImageView) {
        zoomableImageView.imageMatrix = zoomableImageView.userImageMatrix
    }

    /**
     * Rotates by 0 degrees off the main thread, which keeps only the flips, then swaps the bitmap
     * on the main thread; nothing happens while a rotation is being handed over.
     */
    fun resetRotation() {
        if(!frameChangingState){

            CoroutineScope(Dispatchers.IO).launch {
                rotationForCrop = 0f
                 val newBitmapTemp = rotateBitmap(0f)
                 if(newBitmapTemp != null){
                     withContext(Dispatchers.Main) {
                         // Clears the view's own rotation, which setImageRotationUsingMatrix sets.
                         rotation = 0f
                         // If the view is detached by now, the new bitmap is not installed.
                         if(isAttachedToWindow){
                             frameChangingState = true
                             // The image is cleared before the old rotatedBitmap is recycled, so
                             // the view no longer refers to it while it is recycled.
                             setImageBitmap(null)
                             if(rotatedBitmap != null && rotatedBitmap?.isRecycled == false){
                                 rotatedBitmap?.recycle()
                             }
                             rotatedBitmap = newBitmapTemp
                             myListener?.apply {
                                 (myListener as PhotoEditor).updateRatioAfterRotation(this@ZoomableImageView, newBitmapTemp)
                             }
                         }

                     }
                 }
                else{
                     // On failure the flag is cleared so that later rotations are not blocked.
                     frameChangingState = false
                 }


            }



        }
    }

   private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Returning false leaves the tap unconsumed by this listener.
            myListener?.onFrameClicked()
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double tap fits the effect to the view again, replacing its stored fractions.
            if (effectBitmap != null) {
                calculateMatrixForEffect()
            }
            return false
        }
    }
     private var mGestureDetector: GestureDetector? = null

    /**
     * Rotation comes first, then the flip, so the flip acts in the rotated frame; 90 degrees on a
     * 400x300 bitmap gives a 300x400 one, and the result is null when originalBitmap is missing or
     * creation throws.
     */
    fun rotateBitmap(angle: Float): Bitmap? {
        try {
            val mat = Matrix()
            mat.postRotate(angle)
            mat.postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f)
            return originalBitmap?.let {
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, mat, true)
            }
        } catch (e: Exception) {
        }
        return null
    }



     /**
      * Uses the current width and height; before layout they are 0, and the stored fractions
      * become infinite or NaN.
      */
     fun setEffectBitmapAndCalculateMatrix(bmp: Bitmap) {
        effectBitmap = bmp
        val w = bmp.width
        val h = bmp.height
        val imgMatrix: Matrix?
        imgMatrix = Utils.calculateFitScaleMatrix(width, height, w, h)
        val values = FloatArray(9)
        imgMatrix.getValues(values)
        imgPerSkewX = values.get(Matrix.MSKEW_X) * 100f / getWidth() / 100f
        imgPerSkewY = values.get(Matrix.MSKEW_Y) * 100f / getHeight() / 100f
        imgPerScaleX = values.get(Matrix.MSCALE_X) * 100f / getWidth() / 100f
        imgPerScaleY = values.get(Matrix.MSCALE_Y) * 100f / getHeight() / 100f
        val tx = values.get(Matrix.MTRANS_X)
        val ty = values.get(Matrix.MTRANS_Y)
        percentageX = tx * 100f / getWidth() / 100f
        percentageY = ty * 100f / getHeight() / 100f
        effectMatrix.reset()
        effectMatrix.set(imgMatrix)
        // Redraws so that the new effect shows at once, which calculateMatrixForEffect does not
        // do.
        invalidate()
    }

    /**
     * Fits the photo to the current size and turns the whole view through setRotation; the bitmap
     * itself is not rotated.
     */
    fun setImageMatrixFromDraft(rotationViaMatrix: Float) {
        drawable?.let {
            val intrinsicWidth: Int = it.intrinsicWidth
            val intrinsicHeight: Int = it.intrinsicHeight
            val imgMatrix = Utils.calculateFitScaleMatrix(width, height, intrinsicWidth, intrinsicHeight)
            setRotation(rotationViaMatrix)
            userImageMatrix.reset()
            userImageMatrix.set(imgMatrix)
            this.imageMatrix = userImageMatrix
        }
    }

    /**
     * The first listener stays; later calls are ignored, including calls with null.
     */
    fun setListener(listener: ZoomImgEvents?) {
        if (myListener == null) {
            myListener = listener
        }
    }

    interface ZoomImgEvents {
        fun onFrameClicked()
    }

    /**
     * The same fit and fractions as setEffectBitmapAndCalculateMatrix, for the effect bitmap
     * already set and without a redraw.
     */
    fun calculateMatrixForEffect() {
        effectBitmap?.let { bmp ->
            // Fit the effect into the view and keep its components relative to the view size
            val imgMatrix = Utils.calculateFitScaleMatrix(width, height, bmp.width, bmp.height)
            val values = FloatArray(9)
            imgMatrix.getValues(values)
            imgPerSkewX = values.get(Matrix.MSKEW_X) * 100f / getWidth() / 100f
            imgPerSkewY = values.get(Matrix.MSKEW_Y) * 100f / getHeight() / 100f
            imgPerScaleX = values.get(Matrix.MSCALE_X) * 100f / getWidth() / 100f
            imgPerScaleY = values.get(Matrix.MSCALE_Y) * 100f / getHeight() / 100f
            val tx = values.get(Matrix.MTRANS_X)
            val ty = values.get(Matrix.MTRANS_Y)
            percentageX = tx * 100f / getWidth() / 100f
            percentageY = ty * 100f / getHeight() / 100f
            effectMatrix.reset()
            effectMatrix.set(imgMatrix)
        }
    }

    fun setImageRotationUsingMatrix(rotationViaMatrix: Float) {
        // Sets the View's rotation property, so the whole view turns on screen.
        rotation = rotationViaMatrix
    }

    fun getImageRotation(): Float {
        return rotation
    }

    /**
     * Works like resetRotation but on the calling thread with the given angle; without a listener
     * the flag is cleared at once, and with one it stays set after the handover.
     */
    fun setImageRotation(degrees:Float){
        if (!frameChangingState)
            {
                var newBitmapTemp : Bitmap?=null
                    newBitmapTemp= rotateBitmap(degrees)
                if(newBitmapTemp!=null){
                        frameChangingState = true
                        setImageBitmap(null)
                        if(rotatedBitmap !=null && rotatedBitmap?.isRecycled == false){
                            rotatedBitmap?.recycle()
                        }
                        rotatedBitmap = newBitmapTemp
                        // The listener must be a PhotoEditor; the cast throws for any other
                        // ZoomImgEvents.
                        if (myListener != null) {
                            (myListener as PhotoEditor).updateRatioAfterRotation(this, newBitmapTemp)
                        } else {
                            frameChangingState = false
                        }
                }
                else{
                        frameChangingState = false
                }
            }
    }


}
