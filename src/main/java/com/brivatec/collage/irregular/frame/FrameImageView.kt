/*
 * Draws one photo clipped to a template piece. setSpace turns the PhotoItem's normalised points or
 * path into an inset, corner-rounded outline in view pixels (mPath), plus an optional cut-out
 * (mClearPath). onDraw then paints the bitmap through mImageMatrix, erases everything outside the
 * outline and inside the cut-out, and fills transparent pixels inside the outline with the
 * background colour. The bitmap comes from a shared cache keyed by path, from an asynchronous
 * Glide load at construction, or from a synchronous subsampled decode in setImagePath. A touch
 * inside mPolygon selects the piece, deselects its siblings through the FramePhotoLayout listener
 * and feeds the MultiTouchHandler, whose matrices are copied back into mImageMatrix and
 * mScaleMatrix. viewWidth and viewHeight must be set before setSpace or any matrix reset, because
 * every conversion scales by them.
 */
package com.brivatec.collage.irregular.frame

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.brivatec.collage.irregular.multitouchhelpers.MultiTouchHandler
import com.brivatec.collage.irregular.template.PhotoItem
import com.brivatec.collage.irregular.utils.ImageDecoder
import com.brivatec.collage.irregular.utils.ImageUtils
import com.brivatec.collage.irregular.utils.ResultContainer
import com.elrodex.garden.photoframe.R

import kotlin.math.atan2
import kotlin.math.sqrt

class FrameImageView(context: Context, val photoItem: PhotoItem) :
    AppCompatImageView(context, null) {


    /**
     * Decided on ACTION_DOWN by whether the touch lies inside mPolygon. While true, onTouchEvent
     * consumes every event and drives the touch handler, and onDraw strokes the outline with the
     * selection paint.
     */
    var mSelected: Boolean = false
    /**
     * Touch handling and long press both cast this to FramePhotoLayout to reach its item lists, so
     * the listener given here has to be one.
     */
    private var mOnImageClickListener: OnImageClickListener? = null

    /**
     * Holds only width, height, left margin and top margin. Other margins and layout rules are not
     * kept.
     */
    private var mOriginalLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Inset distance in view pixels, applied by setSpace. It can only change through setSpace,
     * which rebuilds the outline.
     */
    var space = 0f
        private set
    /**
     * Corner value passed to the path builders. setSpace never lets it drop below 3.
     */
    var corner = 3f
        private set
    /**
     * Piece outline in view pixels, built by setSpace. onDraw clears outside it, strokes it and
     * derives mPathRect from its clip bounds.
     */
    val mPath = Path()
    /**
     * Copy of mPath taken at the end of setSpace and filled with the background colour under the
     * bitmap in onDraw.
     */
    private val mBackgroundPath = Path()
    /**
     * Corner points used for hit testing and for centerPolygon. setSpace clears it for path-based
     * pieces, and the next onDraw refills it with the four corners of mPathRect.
     */
    private val mPolygon = arrayListOf<PointF>()

    /**
     * Clip bounds of mPath; recomputed in onDraw while empty.
     */
    private val mPathRect = Rect()

    /**
     * photoItem.pointList scaled to view pixels. It is filled only on the first setSpace call, so
     * a later change of viewWidth or viewHeight does not rescale these points. shrinkMap is
     * re-keyed on these objects.
     */
    private val mConvertedPoints = ArrayList<PointF>()
    /**
     * Used by the DST_OVER pass in onDraw, not by the View's own background.
     */
    private var mBackgroundColor: Int = Color.WHITE

    /**
     * Cut-out erased in onDraw after the outline is drawn. setSpace rebuilds it only when the item
     * has clear points or a clear path, and otherwise leaves it empty.
     */
    private val mClearPath: Path = Path()
    /**
     * photoItem.clearAreaPoints in view pixels. Like mConvertedPoints, it is filled once and
     * reused.
     */
    private val mConvertedClearPoints = ArrayList<PointF>()


    /**
     * Size used for all geometry and centring. It is set from outside and is not read from width
     * and height, which onDraw uses for the clearing strips.
     */
    var viewWidth: Float = 0f
    var viewHeight: Float = 0f

    /**
     * Null until the asynchronous load finishes, or after setImagePath drops the old bitmap.
     * Drawing and touch handling skip it when it is null or recycled.
     */
    var image: Bitmap? = null
    private val mPaint: Paint
    private val mSelectedAreaPaint: Paint
    private val mBorderAreaPaint: Paint
    /**
     * Maps bitmap pixels to view pixels for drawBitmap. getImageMatrix returns this same object.
     */
    private val mImageMatrix: Matrix
    /**
     * Same centring as mImageMatrix but computed for the view size times mOutputScale. Both
     * matrices are handed to the touch handler together.
     */
    private val mScaleMatrix: Matrix

    /**
     * resetImageMatrix and setImagePath dereference it with !!, so it must be set before they run.
     * When it is null, the asynchronous load only invalidates.
     */
    var mTouchHandler: MultiTouchHandler? = null
    /**
     * Multiplies viewWidth and viewHeight when mScaleMatrix is built. Nothing in this class
     * changes it from 1.
     */
    private var mOutputScale: Float = 1.0f
    /**
     * When false, onTouchEvent goes straight to the superclass, so the selection neither changes
     * nor starts a gesture.
     */
    private var mEnableTouch: Boolean = true

    /**
     * Of its callbacks, only long press does work. Double tap is consumed, and the rest fall back
     * to the default listener.
     */
    private val mGestureDetector: GestureDetector

    /**
     * Plain mean of the vertices, not the area centroid. Example: (0,0), (10,0), (10,10), (0,10)
     * give (5,5). It is null while mPolygon is empty, which holds for a path-based piece until the
     * next onDraw refills it.
     */
    val centerPolygon: PointF?
        get() {
            if (mPolygon.size > 0) {
                val pointF = PointF()
                for (p in mPolygon) {
                    pointF.x += p.x
                    pointF.y += p.y
                }
                pointF.x /= mPolygon.size.toFloat()
                pointF.y /= mPolygon.size.toFloat()
                return pointF
            }

            return null
        }


    /**
     * Read from the image matrix. For a matrix rotated by θ, values[0] is cos θ and values[1] is −sin θ, so atan2 gives −θ and
     * the negation returns θ. Example: after postRotate(30f), values[1] = −0.5 and values[0] ≈
     * 0.866, atan2 gives −30° and the result is 30.
     */
    val imageRotation: Float
        get() {
            val matrix = mImageMatrix
            val values = FloatArray(9)
            matrix.getValues(values)
            // Only values[0] and values[1] are read. With a uniform scale s they are s·cosθ and
            // −s·sinθ, so the scale cancels inside atan2.
            val radians = atan2(values[1], values[0])
            return -Math.toDegrees(radians.toDouble()).toFloat()
        }

    /**
     * Returns a fresh copy of the saved values, so callers may edit it. Before
     * setOriginalLayoutParams it returns the live layoutParams itself, and the cast throws if the
     * parent is not a RelativeLayout.
     */
    val originalLayoutParams: RelativeLayout.LayoutParams
        get() =
            mOriginalLayoutParams?.let { compareLP ->
                RelativeLayout.LayoutParams(
                    compareLP.width,
                    compareLP.height
                ).apply {
                    leftMargin = compareLP.leftMargin
                    topMargin = compareLP.topMargin
                }
            } ?: (layoutParams as RelativeLayout.LayoutParams)


    /**
     * Stores a copy, so later edits to lp do not reach the saved value.
     */
    fun setOriginalLayoutParams(lp: RelativeLayout.LayoutParams) {
        mOriginalLayoutParams =
            RelativeLayout.LayoutParams(lp.width, lp.height).apply {
                leftMargin = lp.leftMargin
                topMargin = lp.topMargin
            }
    }

    init {
        val imagePath = photoItem.imagePath
        // A null or empty path leaves image null, and no load is started.
        if (!imagePath.isNullOrEmpty()) {
            // Reuses a bitmap cached under the same path. A recycled entry counts as a miss.
            image = ResultContainer.getInstance().mDecodedImageMap[imagePath]
            if (image == null || image!!.isRecycled) {
                try {
                    // The load is asynchronous and capped at 1000x1000. image stays null until the
                    // callback, and onDraw skips the bitmap meanwhile. A live bitmap or another path
                    // set meanwhile (by setImagePath) wins, and with a touch handler the result is
                    // centred as setImagePath centres.
                    Glide.with(context).asBitmap().load(imagePath)
                        .override(ImageDecoder.SAMPLER_SIZE, ImageDecoder.SAMPLER_SIZE)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                            ) {
                                if (image?.isRecycled == false || photoItem.imagePath != imagePath) return
                                image = resource
                                // The key equals imagePath here because the check above returned
                                // on any mismatch. Other pieces showing the same photo can then
                                // reuse the bitmap.
                                photoItem.imagePath?.let { key ->
                                    image?.let {
                                        ResultContainer.getInstance().mDecodedImageMap[key] = it
                                    }
                                }
                                if (mTouchHandler != null) resetImageMatrix() else invalidate()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                } catch (e: OutOfMemoryError) {
                    if (context is Activity) {
                        context.runOnUiThread {
                        }
                    }
                }


            }

        }

        // One paint serves the bitmap and every clearing and background pass. onDraw sets a
        // xfermode and colour on it and resets them after each pass.
        mPaint = Paint()
        mPaint.isFilterBitmap = true
        mPaint.isAntiAlias = true

        // A 10-pixel round-joined stroke, drawn only while the piece is selected.
        mSelectedAreaPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            color = ContextCompat.getColor(context, R.color.selected_color)
            strokeWidth = 10f
        }

        // A stroke width of 0 draws a one-pixel hairline whatever the canvas scale, and it is
        // drawn on every frame.
        mBorderAreaPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            color = ContextCompat.getColor(context, R.color.selected_color)
            strokeWidth = 0f
        }
        scaleType = ScaleType.MATRIX


        // Gives the view an offscreen buffer of its own. The CLEAR passes in onDraw then punch
        // transparency into this view's pixels only, and DST_OVER lands behind what this view
        // drew.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint)

        mImageMatrix = Matrix()
        mScaleMatrix = Matrix()
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true consumes the double tap, and nothing else happens.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return true

                }

                // A drag starts only when the layout holds more than one photo item. The clip text
                // and the view tag carry this item's x, y and image path, and this view is passed
                // as local state, so a drop handler can read the source view from the drag event.
                override fun onLongPress(e: MotionEvent) {
                    if (mOnImageClickListener != null) {
                        if ((mOnImageClickListener as FramePhotoLayout).mPhotoItems.size > 1) {
                            tag = "x=${photoItem.x},y=${photoItem.y}," +
                                    "path=${photoItem.imagePath}"
                            val clipItem = ClipData.Item(tag as CharSequence)
                            val mimeTypes = arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            val data = ClipData(tag.toString(), mimeTypes, clipItem)
                            val dragShadowBuilder = DragShadowBuilder(this@FrameImageView)
                            startDragAndDrop(data, dragShadowBuilder, this@FrameImageView, 0)
                        }


                    }
                }

                // These overrides keep the default SimpleOnGestureListener results.
                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return super.onDoubleTapEvent(e)
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return super.onDown(e)
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return super.onSingleTapConfirmed(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return super.onSingleTapUp(e)
                }


            })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = mPath
        val paint = mPaint
        val selectedAreaPaint = mSelectedAreaPaint
        val borderAreaPaint = mBorderAreaPaint
        val image = this.image
        val imageMatrix = mImageMatrix
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val backgroundColor = mBackgroundColor
        val backgroundPath = mBackgroundPath
        val clearPath = mClearPath
        val polygon = mPolygon
        val isSelected = mSelected

        // The bitmap is drawn first. The passes below only erase it or paint behind it.
        if (image != null && !image.isRecycled) {
            canvas.drawBitmap(image, imageMatrix, paint)
        }

        // An empty mPathRect means setSpace has just reset it. Clipping to the path and reading
        // the clip bounds gives the path's box rounded outward to whole pixels, and save/restore
        // drops the clip again.
        if (mPathRect.left == mPathRect.right) {
            canvas.save()
            canvas.clipPath(path)
            mPathRect.set(canvas.clipBounds)
            canvas.restore()
        }

        // CLEAR erases four strips around mPathRect. Example: a 200x100 view and a rect
        // (20,10,180,90) clear y 0..10, x 0..20, x 180..200 and y 90..100, leaving only the box
        // around the outline.
        canvas.save()
        paint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, viewWidth, mPathRect.top.toFloat(), paint)
        canvas.drawRect(0f, 0f, mPathRect.left.toFloat(), viewHeight, paint)
        canvas.drawRect(mPathRect.right.toFloat(), 0f, viewWidth, viewHeight, paint)
        canvas.drawRect(0f, mPathRect.bottom.toFloat(), viewWidth, viewHeight, paint)

        paint.xfermode = null
        canvas.restore()

        // INVERSE_WINDING fills everything outside the path, so this CLEAR pass trims the bitmap
        // down to the outline itself, including curves and corners inside the box.
        canvas.save()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        val saveFillType = path.fillType
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, paint)
        paint.xfermode = null
        canvas.restore()
        // The fill type is restored before the strokes and before the next frame's clip, both of
        // which need the path's inside.
        path.fillType = saveFillType
        // Strokes come after the clearing, so the outline pass cannot erase them.
        if (isSelected) {
            canvas.drawPath(path, selectedAreaPaint)
        }
        canvas.drawPath(path, borderAreaPaint)

        // The cut-out is erased after the strokes, so any stroke crossing it is removed as well.
        if (clearPath != null) {
            canvas.save()
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            canvas.drawPath(clearPath, paint)
            paint.xfermode = null
            canvas.restore()
        }

        // DST_OVER puts the colour only under pixels that are still transparent inside
        // backgroundPath. Gaps the bitmap leaves inside the outline, and any cut-out lying inside
        // it, receive the colour, while the bitmap stays on top.
        if (backgroundPath != null) {
            canvas.save()
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(backgroundPath, paint)
            // The same paint draws the bitmap and the layer, so it goes back to opaque.
            paint.color = Color.BLACK
            paint.xfermode = null
            canvas.restore()
        }

        // This fallback applies only after a path-based setSpace cleared the polygon. Hit testing
        // then uses the rectangle mPathRect rather than the curved outline.
        if (polygon != null && polygon.isEmpty()) {
            polygon.add(PointF(mPathRect.left.toFloat(), mPathRect.top.toFloat()))
            polygon.add(PointF(mPathRect.right.toFloat(), mPathRect.top.toFloat()))
            polygon.add(PointF(mPathRect.right.toFloat(), mPathRect.bottom.toFloat()))
            polygon.add(PointF(mPathRect.left.toFloat(), mPathRect.bottom.toFloat()))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mEnableTouch)
            return super.onTouchEvent(event)

        val action = event.action
        // Selection is decided only on ACTION_DOWN. Later events of the same gesture keep that
        // result.
        if (action == MotionEvent.ACTION_DOWN) {
            val p = PointF(event.x, event.y)
            mSelected = contains(mPolygon, p)
            // Every sibling in the layout is deselected. For this view, onPieceSelected runs
            // before setSelection, which repeats the hit test and invalidates. Without the list,
            // the order is reversed.
            if (mSelected && mOnImageClickListener != null) {
                val layout = (mOnImageClickListener as FramePhotoLayout)
                val imageViews = layout?.mItemImageViews
                val selectedListener = layout.onPieceSelected
                if (imageViews != null) {
                    for (imageView in imageViews) {
                        if (imageView != this) {
                            imageView.resetSelection()
                        } else {
                            selectedListener?.invoke(this)
                            imageView.setSelection(event)
                        }
                    }
                } else {
                    setSelection(event)
                    selectedListener?.invoke(this)
                }

            }
        }
        // While selected, each event goes to the gesture detector and, once a live bitmap exists,
        // to the touch handler, whose matrices are copied back before redrawing. Returning true
        // claims the gesture, so later MOVE and UP events arrive here.
        if (mSelected) {
            mGestureDetector.onTouchEvent(event)
            if (mTouchHandler != null) {
                val image = this.image
                if (image != null && !image.isRecycled) {
                    val touchHandler = mTouchHandler
                    touchHandler!!.touch(event)
                    mImageMatrix.set(touchHandler.mMatrix)
                    mScaleMatrix.set(touchHandler.scaleMatrix)
                    invalidate()
                }
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Centres the bitmap in viewWidth by viewHeight through ImageUtils and hands both matrices to
     * the touch handler, so the next gesture starts from the centred state. image and
     * mTouchHandler must both be non-null.
     */
    fun resetImageMatrix() {
        mImageMatrix.set(
            ImageUtils.createMatrixToDrawImageInCenterView(
                viewWidth,
                viewHeight,
                image!!.width.toFloat(),
                image!!.height.toFloat()
            )
        )
        mScaleMatrix.set(
            ImageUtils.createMatrixToDrawImageInCenterView(
                viewWidth * mOutputScale,
                viewHeight * mOutputScale,
                image!!.width.toFloat(),
                image!!.height.toFloat()
            )
        )
        mTouchHandler!!.setMatrices(mImageMatrix, mScaleMatrix)
        invalidate()
    }

    /**
     * Called on siblings when another piece is selected. The redraw removes the selection stroke.
     */
    fun resetSelection() {
        mSelected = false
        invalidate()
    }

    /**
     * Does not call the superclass, so the View's background drawable stays unchanged. The colour
     * only affects the DST_OVER pass in onDraw.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        mBackgroundColor = backgroundColor
        invalidate()
    }

    /**
     * The old bitmap is dropped before decoding but not recycled: a cache entry under the old path,
     * another piece of the same photo or the image loader may still use it.
     */
    fun setImagePath(path: String) {
        // The path is stored first. A Glide callback still pending for the old path then sees the
        // mismatch and drops its result.
        photoItem.imagePath = path
        if (image != null) {
            image = null
            System.gc()
        }
        try {

            var decodedBitmap: Bitmap? = null
            try {
                // Picks a power-of-two subsample, halving while both halves stay above the limit.
                // Example: a limit of 1000 and a 4000x3000 file halve once to 2000x1500 and stop
                // because 1000 is not above 1000, so inSampleSize is 2. The result can exceed the
                // limit on each side by up to twice its value.
                val sampleWidth = ImageDecoder.SAMPLER_SIZE
                val sampleHeight = ImageDecoder.SAMPLER_SIZE
                val sizeOutOptions = BitmapFactory.Options()
                sizeOutOptions.inJustDecodeBounds = true
                // Reads only the size. An unreadable file reports outWidth and outHeight of -1,
                // the loop does not run, and the full decode then returns null.
                BitmapFactory.decodeFile(path, sizeOutOptions)
                var width: Int = sizeOutOptions.outWidth
                var height: Int = sizeOutOptions.outHeight
                var inSampleSize = 1
                while (width / 2 > sampleWidth && height / 2 > sampleHeight) {
                    width /= 2
                    height /= 2
                    inSampleSize *= 2
                }
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = false
                options.inSampleSize = inSampleSize
                decodedBitmap = BitmapFactory.decodeFile(path, options)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (error: OutOfMemoryError) {
                error.printStackTrace()
                throw error
            }
            image = decodedBitmap


            val imageMatrix = mImageMatrix
            val scaleMatrix = mScaleMatrix
            // A null bitmap or a missing touch handler throws inside this block. The exception is
            // logged, and the redraw and the cache write are both skipped.
            try {
                imageMatrix.set(
                    ImageUtils.createMatrixToDrawImageInCenterView(
                        viewWidth, viewHeight, image!!.width.toFloat(), image!!.height.toFloat()
                    )
                )
                scaleMatrix.set(
                    ImageUtils.createMatrixToDrawImageInCenterView(
                        viewWidth * mOutputScale, viewHeight * mOutputScale, image!!.width.toFloat(),
                        image!!.height.toFloat()
                    )
                )
                mTouchHandler!!.setMatrices(imageMatrix, scaleMatrix)
                invalidate()
                // The cache entry is written only after both matrices and the handler are set.
                // Glide loads of the same path in other views can then reuse it.
                ResultContainer.getInstance().mDecodedImageMap[photoItem.imagePath!!] = image!!
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }


        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rotates by the difference from the current angle, so the argument is an absolute angle.
     * Example: current 30 and requested 90 give postRotate(60) about the centre (viewWidth/2,
     * viewHeight/2).
     */
    fun setImageRotation(rotation: Float) {
        val currentRotation = imageRotation
        if (image != null) {
            val px = viewWidth / 2f
            val py = viewHeight / 2f
            mImageMatrix.postRotate(rotation - currentRotation, px, py)
            invalidate()
        }
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        mOnImageClickListener = listener
    }


    /**
     * Repeats the polygon hit test for the event point, so the result can also be false.
     */
    fun setSelection(e: MotionEvent) {
        mSelected = contains(mPolygon, PointF(e.x, e.y))
        invalidate()
    }

    fun setSpace(space: Float, corner: Float) {
        this.space = space
        // Example: 0 becomes 3, and 5 stays 5.
        this.corner = if (corner > 3F) {
            corner;
        } else {
            3f
        }
        val viewWidth = viewWidth
        val viewHeight = viewHeight
        val corner = this.corner
        val points = mConvertedPoints
        val clearPoints = mConvertedClearPoints
        val path = mPath
        val clearPath = mClearPath
        val polygon = mPolygon

        // Conversion happens once. Each shrinkMap value is copied from the normalised point's key
        // to the new pixel point, and the map must hold every point of pointList or !! throws.
        if (points.isEmpty()) {
            for (p in photoItem.pointList) {
                val point = PointF(p.x * viewWidth, p.y * viewHeight)
                points.add(point)
                photoItem.shrinkMap?.let {
                    it[point] = it[p]!!
                }
            }
        }

        // Clear points take precedence over clearPath. Both branches reset clearPath first, so the
        // previous cut-out does not carry over.
        if (photoItem.clearAreaPoints != null && photoItem.clearAreaPoints!!.size > 0) {
            clearPath.reset()
            if (clearPoints.isEmpty()) {
                for (p in photoItem.clearAreaPoints!!) {
                    val point = PointF(p.x * viewWidth, p.y * viewHeight)
                    clearPoints.add(point)
                }
            }
            createPathWithCircleCorner(clearPath, clearPoints, corner)

        } else if (photoItem.clearPath != null) {
            clearPath.reset()

            val itemClearPath = photoItem.clearPath
            if (itemClearPath != null) {
                val rectF = RectF()
                itemClearPath.computeBounds(rectF, true)
                val pathWidth = rectF.width()
                val pathHeight = rectF.height()

                clearPath.set(itemClearPath)

                val matrix = Matrix()
                var scaleX: Float
                var scaleY: Float
                // With fitBound each axis scales on its own. Example: a ratio-bound width of 0.5,
                // a scale ratio of 1, viewWidth 400 and a path 100 wide give 200/100 = 2.
                if (photoItem.fitBound) {
                    val clearPathRatioBound = photoItem.clearPathRatioBound!!
                    val validWidth =
                        clearPathRatioBound.width() * (photoItem.clearPathScaleRatio * viewWidth)
                    val validHeight =
                        clearPathRatioBound.height() * (photoItem.clearPathScaleRatio * viewHeight)
                    scaleX = validWidth / pathWidth
                    scaleY = validHeight / pathHeight
                } else {
                    // Without fitBound, scaleX 2 and scaleY 1.5 both become 2, which keeps the
                    // shape's proportions.
                    scaleY = photoItem.clearPathScaleRatio * viewHeight / pathHeight
                    scaleX = photoItem.clearPathScaleRatio * viewWidth / pathWidth
                    // uniform scale, the larger of both axes
                    if (scaleY < scaleX) scaleY = scaleX else scaleX = scaleY
                }
                matrix.postScale(scaleX, scaleY)
                clearPath.transform(matrix)

                val rectF1 = RectF()
                // Method 1 rebuilds the path from its larger side and method 2 from both sides.
                // The bounds are read again because the placement below uses the rebuilt size.
                if (photoItem.cornerMethod == 1) {
                    clearPath.computeBounds(rectF1, true)
                    val w = rectF1.width()
                    val h = rectF1.height()
                    createRegularPolygonPath(
                        clearPath,
                        if (w < h) h else w,
                        corner
                    )
                    clearPath.computeBounds(rectF1, true)
                } else if (photoItem.cornerMethod == 2) {
                    clearPath.computeBounds(rectF1, true)
                    val w = rectF1.width()
                    val h = rectF1.height()
                    createRectanglePath(clearPath, w, h, corner)
                    clearPath.computeBounds(rectF1, true)
                } else {
                    clearPath.computeBounds(rectF1, true)
                }

                var targetLeft: Float
                var targetTop: Float
                // With shrinkMethod 3 the cut-out is centred vertically and centred on the right
                // edge when the ratio bound starts right of 0, otherwise on the left edge.
                // Example: viewWidth 400 and a width of 100 give a left of 350, spanning 350..450
                // around 400.
                if (photoItem.shrinkMethod == 3) {
                    val clearPathRatioBound = photoItem.clearPathRatioBound!!
                    targetLeft =
                        if (clearPathRatioBound.left > 0f) viewWidth - rectF1.width() / 2 else -rectF1.width() / 2
                    targetTop = viewHeight / 2f - rectF1.height() / 2f
                } else if (photoItem.centerInClearBound) {
                    val clearPathRatioBound = photoItem.clearPathRatioBound!!
                    targetLeft = viewWidth / 2f - rectF1.width() / 2f + clearPathRatioBound.left * viewWidth
                    targetTop =
                        viewHeight / 2f - rectF1.height() / 2f + clearPathRatioBound.top * viewHeight
                } else {
                    val clearPathRatioBound = photoItem.clearPathRatioBound!!
                    targetLeft = clearPathRatioBound.left * viewWidth
                    targetTop = clearPathRatioBound.top * viewHeight
                    if (photoItem.clearPathInCenterVertical) {
                        targetTop = viewHeight / 2f - rectF1.height() / 2f
                    }
                }

                // The path is shifted by the target values, not to them. Its left edge lands on
                // targetLeft only when the scaled path's bounds start at 0.
                matrix.reset()
                matrix.postTranslate(targetLeft, targetTop)
                clearPath.transform(matrix)
            }
        }

        if (photoItem.path != null) {
            val pathBound = RectF()
            val itemPath = photoItem.path!!
            itemPath.computeBounds(pathBound, true)
            val pathWidth = pathBound.width()
            val pathHeight = pathBound.height()
            // spaceCount is twice the inset, and the sizes below subtract twice that again, a
            // total of four insets per axis.
            val spaceCount = space * 2f // 1 space on the left and right side

            path.set(itemPath)

            val matrix = Matrix()
            var scaleX: Float
            var scaleY: Float
            // Example: a ratio-bound width of 0.5, viewWidth 400 and space 5 give 200 − 20 = 180.
            // With pathScaleRatio 1 and a path 90 wide, scaleX is 2.
            if (photoItem.fitBound) {
                val pathRatioBound = photoItem.pathRatioBound!!
                val validWidth = pathRatioBound.width() * viewWidth - 2f * spaceCount
                val validHeight = pathRatioBound.height() * viewHeight - 2f * spaceCount
                scaleX = photoItem.pathScaleRatio * validWidth / pathWidth
                scaleY = photoItem.pathScaleRatio * validHeight / pathHeight
            } else {
                scaleY = photoItem.pathScaleRatio * (viewHeight - 2f * spaceCount) / pathHeight
                scaleX = photoItem.pathScaleRatio * (viewWidth - 2f * spaceCount) / pathWidth
                // uniform scale, the larger of both axes
                if (scaleY < scaleX) scaleY = scaleX else scaleX = scaleY
            }
            matrix.postScale(scaleX, scaleY)
            path.transform(matrix)

            val rectF = RectF()
            // Same corner rebuild as for the cut-out. The bounds read afterwards drive the
            // placement below.
            if (photoItem.cornerMethod == 1) {
                path.computeBounds(rectF, true)
                val w = rectF.width()
                val h = rectF.height()
                createRegularPolygonPath(path, if (w < h) h else w, corner)
                path.computeBounds(rectF, true)
            } else if (photoItem.cornerMethod == 2) {
                path.computeBounds(rectF, true)
                val w = rectF.width()
                val h = rectF.height()
                createRectanglePath(path, w, h, corner)
                path.computeBounds(rectF, true)
            } else {
                path.computeBounds(rectF, true)
            }

            // Shrink methods 3 and 4 centre the outline in the view, whatever pathRatioBound says.
            if (photoItem.shrinkMethod == 3 || photoItem.shrinkMethod == 4) {
                val targetLeft = viewWidth / 2 - rectF.width() / 2
                val targetTop = viewHeight / 2 - rectF.height() / 2

                matrix.reset()
                matrix.postTranslate(targetLeft, targetTop)
                path.transform(matrix)
            } else {
                // The offset adds spaceCount divided by the scale. Example: space 5 gives
                // spaceCount 10, and with scaleX 2 the left offset grows by 5 pixels. Each
                // centring flag overrides its own axis.
                val pathRatioBound = photoItem.pathRatioBound!!
                val deltaScaleX = spaceCount / scaleX
                val deltaScaleY = spaceCount / scaleY
                val offsetLeft = pathRatioBound.left * viewWidth + deltaScaleX
                val offsetTop = pathRatioBound.top * viewHeight + deltaScaleY
                val targetLeft: Float =
                    if (photoItem.pathInCenterHorizontal) {
                        viewWidth / 2f - rectF.width() / 2f
                    } else {
                        offsetLeft
                    }
                val targetTop: Float =
                    if (photoItem.pathInCenterVertical) {
                        viewHeight / 2f - rectF.height() / 2f
                    } else {
                        offsetTop
                    }

                matrix.reset()
                matrix.postTranslate(targetLeft, targetTop)
                path.transform(matrix)
            }

            // Cleared so the next onDraw fills it from the new path's bounding box.
            polygon.clear()
        } else {

            val shrinkMethod = photoItem.shrinkMethod
            val bound = photoItem.bound!!
            val shrinkMap = photoItem.shrinkMap

            var shrPolygon: ArrayList<PointF>? = null
            // Picks an anchor vertex strictly inside the unit square: the one with the smallest x
            // when the bound touches the top-left corner, otherwise the one with the largest x.
            // Index 0 is used when no vertex qualifies.
            if (shrinkMethod == 1) {
                var index = 0
                val itemPoints = photoItem.pointList
                if (bound.left == 0f && bound.top == 0f) {
                    var mx = 1f
                    for (i in itemPoints.indices) {
                        val p0 = itemPoints[i]

                        if (p0.x > 0 && p0.x < 1 && p0.y > 0 && p0.y < 1 && p0.x < mx) {
                            index = i
                            mx = p0.x
                            continue
                        }
                    }
                } else {
                    var mx = 0f
                    for (i in itemPoints.indices) {
                        val p0 = itemPoints[i]

                        if (p0.x > 0 && p0.x < 1 && p0.y > 0 && p0.y < 1 && p0.x > mx) {
                            index = i
                            mx = p0.x
                            continue
                        }
                    }
                }
                shrPolygon = ArrayList()
                // Neighbours wrap around, so the first vertex's previous point is the last one.
                val currentPoint = mConvertedPoints[index]
                val prevPoint =
                    if (index > 0) {
                        mConvertedPoints[index - 1]
                    } else {
                        mConvertedPoints[mConvertedPoints.size - 1]
                    }
                val nextPoint =
                    if (index < mConvertedPoints.size - 1) {
                        mConvertedPoints[index + 1]
                    } else {
                        mConvertedPoints[0]
                    }
                for (p0 in mConvertedPoints) {
                    // Sides that touch the frame edge (bound at 0 or 1) get a double inset, and
                    // inner sides get a single one.
                    val pointF = PointF()
                    // shrink
                    val deltaX =
                        if (bound.left == 0f && p0.x < currentPoint.x || bound.right == 1f && p0.x >= currentPoint.x) {
                            space * 2f
                        } else {
                            space
                        }
                    val deltaY =
                        if (bound.top == 0f && p0.y < currentPoint.y || bound.bottom == 1f && p0.y >= currentPoint.y) {
                            space * 2f
                        } else {
                            space
                        }

                    // Points move only when the anchor's neighbours share an x. Otherwise the
                    // PointF is added unchanged at (0,0).
                    if (prevPoint.x == nextPoint.x) {
                        when {
                            // Points on the near side of the anchor move right by deltaX and the
                            // rest move left. Which side counts as near depends on whether the
                            // neighbours lie at or right of the anchor.
                            prevPoint.x >= currentPoint.x -> {
                                pointF.x = if (p0.x < currentPoint.x) p0.x + deltaX else p0.x - deltaX
                            }
                            else -> {
                                pointF.x = if (p0.x <= currentPoint.x) p0.x + deltaX else p0.x - deltaX
                            }
                        }
                        // The two neighbours move away from the anchor's y by space and the anchor
                        // keeps its y. Every other point moves toward the anchor's y by deltaY.
                        pointF.y =
                            if (p0 === prevPoint || p0 === nextPoint || p0 === currentPoint) {
                                if (p0 === prevPoint || p0 === nextPoint) {
                                    if (p0.y < currentPoint.y) p0.y - space else p0.y + space
                                } else
                                    p0.y
                            } else {
                                if (p0.y < currentPoint.y) p0.y + deltaY else p0.y - deltaY
                            }
                    }
                    shrPolygon.add(pointF)
                }
            } else if (shrinkMethod == 2 && shrinkMap != null) {
                shrPolygon = ArrayList()
                for (p0 in mConvertedPoints) {
                    val normalPoint = shrinkMap[p0]!!
                    val p = PointF(
                        p0.x + normalPoint.x * space,
                        p0.y + normalPoint.y * space
                    )
                    shrPolygon.add(p)
                }
            } else if (shrinkMethod == 5 && shrinkMap != null) {
                shrPolygon = ArrayList()
                // With no inset the converted points themselves are shared, not copies.
                if (space == 0f) {
                    shrPolygon.addAll(mConvertedPoints)
                } else {
                    // Membership in the jarvis result is tested by identity, so the result must
                    // hold the same PointF objects.
                    val hullPoints = jarvis(mConvertedPoints)
                    for (i in 0 until mConvertedPoints.size) {
                        val currentPoint = mConvertedPoints[i]
                        var isInHull = false
                        for (p0 in hullPoints) {
                            if (currentPoint === p0) {
                                isInHull = true
                                break
                            }
                        }
                        val prevPoint =
                            if (i == 0) mConvertedPoints[mConvertedPoints.size - 1] else mConvertedPoints[i - 1]
                        val nextPoint =
                            if (i == mConvertedPoints.size - 1) mConvertedPoints[0] else mConvertedPoints[i + 1]

                        val normalPoint = shrinkMap[currentPoint]!!
                        val deltaX = normalPoint.x * space
                        val deltaY = normalPoint.y * space

                        // Each vertex gets one coefficient triple for the edge to its previous
                        // point and one for the edge to its next point. The first two
                        // coefficients' length scales the offset that replaces the third.
                        val abc0 = getCoefficients(currentPoint, prevPoint)
                        val abc1 = getCoefficients(currentPoint, nextPoint)
                        val line0Dis = sqrt(abc0[0] * abc0[0] + abc0[1] * abc0[1])
                        val line1Dis = sqrt(abc1[0] * abc1[0] + abc1[1] * abc1[1])
                        val deltaLine0C = line0Dis * deltaX - abc0[2]
                        val deltaLine1C = line1Dis * deltaY - abc1[2]
                        val deltaLine0C2 = line0Dis * -deltaX - abc0[2]
                        val deltaLine1C2 = line1Dis * -deltaY - abc1[2]
                        var p: PointF? = null
                        var p1: PointF? = null
                        var p2: PointF? = null
                        var p3: PointF? = null
                        // Four candidates come from shifting each edge by plus or minus its
                        // offset. testShrunkPoint accepts them in the order p, p1, p2, p3, and
                        // when none passes the vertex becomes (0,0).
                        p =
                            findIntersectPoint(
                                abc0[0],
                                abc0[1],
                                deltaLine0C,
                                abc1[0],
                                abc1[1],
                                deltaLine1C
                            )
                        p1 =
                            findIntersectPoint(
                                abc0[0],
                                abc0[1],
                                deltaLine0C,
                                abc1[0],
                                abc1[1],
                                deltaLine1C2
                            )
                        p2 =
                            findIntersectPoint(
                                abc0[0],
                                abc0[1],
                                deltaLine0C2,
                                abc1[0],
                                abc1[1],
                                deltaLine1C
                            )
                        p3 =
                            findIntersectPoint(
                                abc0[0],
                                abc0[1],
                                deltaLine0C2,
                                abc1[0],
                                abc1[1],
                                deltaLine1C2
                            )

                        // find the correct inner point
                        var resultPoint: PointF? = null
                        if (testShrunkPoint(
                                abc0,
                                abc1,
                                prevPoint,
                                nextPoint,
                                p,
                                isInHull,
                                isInHull
                            )
                        ) {
                            resultPoint = p
                        } else if (testShrunkPoint(
                                abc0,
                                abc1,
                                prevPoint,
                                nextPoint,
                                p1,
                                isInHull,
                                isInHull
                            )
                        ) {
                            resultPoint = p1
                        } else if (testShrunkPoint(
                                abc0,
                                abc1,
                                prevPoint,
                                nextPoint,
                                p2,
                                isInHull,
                                isInHull
                            )
                        ) {
                            resultPoint = p2
                        } else if (testShrunkPoint(
                                abc0,
                                abc1,
                                prevPoint,
                                nextPoint,
                                p3,
                                isInHull,
                                isInHull
                            )
                        ) {
                            resultPoint = p3
                        }
                        if (resultPoint != null) {
                            shrPolygon.add(resultPoint)
                        } else {
                            shrPolygon.add(PointF(0f, 0f))
                        }
                    }
                }
            } else {
                // disableShrink keeps the outline at zero inset whatever space is.
                shrPolygon = if (photoItem.disableShrink) {
                    shrinkPath(mConvertedPoints, 0f, bound)
                } else {
                    shrinkPath(mConvertedPoints, space, bound)
                }
            }

            // The inset points serve both hit testing and building the rounded outline.
            polygon.clear()
            polygon.addAll(shrPolygon!!)

            createPathWithCircleCorner(path, shrPolygon, corner)

        }

        // The part of the piece that the bitmap leaves empty takes the background colour.
        mBackgroundPath.set(path)
        // An empty rect makes the next onDraw recompute the clip box from the new path.
        mPathRect.set(0, 0, 0, 0)
        invalidate()
    }

    /**
     * Same gesture path as the selected branch of onTouchEvent, for events delivered from outside.
     * It never changes the selection and does nothing unless the piece is already selected.
     */
    fun setTouchListenerAgain(event: MotionEvent) {
        if (mSelected) {
            mGestureDetector.onTouchEvent(event)
            if (mTouchHandler != null) {
                val image = this.image
                if (image != null) {
                    if (image.isRecycled) {
                        return
                    }
                    mTouchHandler?.let {
                        it.touch(event)
                        mImageMatrix.set(it.mMatrix)
                        mScaleMatrix.set(it.scaleMatrix)
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Returns the live matrix. Changes made through it alter the drawing on the next invalidate.
     */
    override fun getImageMatrix(): Matrix {
        return mImageMatrix
    }

    /**
     * An empty string stands for no path.
     */
    fun getImagePath(): String {
        return photoItem.imagePath ?: ""
    }

    /**
     * Turns off both selection and gestures for this view.
     */
    fun setEnableTouch(enableTouch: Boolean) {
        mEnableTouch = enableTouch
    }


    /**
     * Touch code casts whatever implements this to FramePhotoLayout to reach its item lists and
     * onPieceSelected.
     */
    interface OnImageClickListener {
        fun onImageClicked(imageView: FrameImageView)
        fun onImageUpdated(imageView: FrameImageView)
        fun onImageDoubleClicked(imageView: FrameImageView)

    }
}
