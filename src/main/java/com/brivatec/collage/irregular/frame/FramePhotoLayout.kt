package com.brivatec.collage.irregular.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Region
import android.view.DragEvent
import android.widget.RelativeLayout
import com.brivatec.collage.irregular.multitouchhelpers.MultiTouchHandler
import com.brivatec.collage.irregular.template.PhotoItem

/** An irregular collage: one FrameImageView per PhotoItem, placed by the item's bound. */
class FramePhotoLayout(context: Context, val mPhotoItems: List<PhotoItem>) :
    RelativeLayout(context), FrameImageView.OnImageClickListener {

    val mItemImageViews = ArrayList<FrameImageView>()

    /** Called when a touch selects a piece. */
    var onPieceSelected: ((FrameImageView) -> Unit)? = null

    init {
        // A piece's long press drags it with itself as local state; dropping it on another piece
        // swaps their photos. The layout takes the drop, since the pieces' rectangles overlap.
        setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> event.localState in mItemImageViews
                DragEvent.ACTION_DROP -> {
                    val source = event.localState as? FrameImageView
                    val target = pieceAt(event.x, event.y)
                    if (source != null && target != null && target !== source) {
                        swapPhotos(source, target)
                    }
                    true
                }

                else -> true
            }
        }
    }

    /**
     * Replaces the pieces with new ones for a viewWidth x viewHeight collage. A photo already in
     * ResultContainer's cache is used at once; any other is decoded from its file here (setImagePath),
     * so every piece shows its photo when this returns.
     */
    fun build(viewWidth: Int, viewHeight: Int, space: Float, corner: Float) {
        removeAllViews()
        mItemImageViews.clear()
        for (item in mPhotoItems) {
            val bound = item.bound!!
            val left = (bound.left * viewWidth).toInt()
            val top = (bound.top * viewHeight).toInt()
            val params = LayoutParams(
                (bound.right * viewWidth).toInt() - left,
                (bound.bottom * viewHeight).toInt() - top
            ).apply {
                leftMargin = left
                topMargin = top
            }
            val piece = FrameImageView(context, item)
            piece.viewWidth = params.width.toFloat()
            piece.viewHeight = params.height.toFloat()
            piece.mTouchHandler = MultiTouchHandler()
            piece.setOnImageClickListener(this)
            piece.setOriginalLayoutParams(params)
            addView(piece, params)
            mItemImageViews.add(piece)
            piece.setSpace(space, corner)
            val path = item.imagePath
            if (piece.image != null) {
                piece.resetImageMatrix()
            } else if (!path.isNullOrEmpty()) {
                piece.setImagePath(path)
            }
        }
    }

    fun setSpace(space: Float, corner: Float) {
        for (piece in mItemImageViews) {
            piece.setSpace(space, corner)
        }
    }

    fun selectedPiece(): FrameImageView? = mItemImageViews.firstOrNull { it.mSelected }

    /** Swaps the photos of two pieces; both are decoded again and centred. */
    fun swapPhotos(first: FrameImageView, second: FrameImageView) {
        val firstPath = first.getImagePath()
        val secondPath = second.getImagePath()
        if (firstPath == secondPath) return
        first.setImagePath(secondPath)
        second.setImagePath(firstPath)
        first.invalidate()
        second.invalidate()
    }

    /** The collage as drawn, without the selected piece's highlight. */
    fun createImage(): Bitmap {
        val selected = selectedPiece()
        selected?.resetSelection()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        if (selected != null) {
            selected.mSelected = true
            selected.invalidate()
        }
        return bitmap
    }

    override fun onImageClicked(imageView: FrameImageView) {
    }

    override fun onImageUpdated(imageView: FrameImageView) {
    }

    override fun onImageDoubleClicked(imageView: FrameImageView) {
    }

    /** The topmost piece whose outline holds the point (layout coordinates). */
    private fun pieceAt(x: Float, y: Float): FrameImageView? = mItemImageViews.lastOrNull {
        val region = Region()
        region.setPath(it.mPath, Region(0, 0, it.width, it.height))
        region.contains((x - it.left).toInt(), (y - it.top).toInt())
    }
}
