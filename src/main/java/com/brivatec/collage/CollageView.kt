/*
 * Turns a regular CollageLayout into pixel polygons, paints a photo into each one, and lets the
 * user select pieces and pan their photos. Setters change state and then either only redraw or,
 * when sizes, layout or photos change, mark the geometry dirty. ensureGeometry rebuilds the pieces
 * and their photo matrices lazily on the next draw or hit test. drawCollage paints the border
 * colour, the background, the photos, and then the optional guides and the selection outline.
 * createBitmap uses drawCollage without the guides.
 */
package com.brivatec.collage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.brivatec.collage.irregular.utils.ImageUtils
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/** Draws a regular [CollageLayout] with one photo per area; also used as a template thumbnail. */
class CollageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * One area's polygon in view pixels after the padding inset, together with its path and the
     * path's bounds, which are used to fit the photo.
     */
    private class Piece(val points: List<PointF>, val path: Path, val bounds: RectF)

    private var collage: CollageLayout? = null
    private var pieces: List<Piece> = emptyList()
    /**
     * True until the pieces match the current layout, size, padding and border size. It is set by
     * markDirty and onSizeChanged.
     */
    private var geometryDirty = true
    /**
     * Rectangle that the layout's 0..1 coordinates are mapped into: the view minus its padding and
     * a margin.
     */
    private val outerRect = RectF()

    private var photos: List<Bitmap> = emptyList()
    /**
     * Per-piece photos set by setPhoto; they take precedence over the cycled photos list.
     */
    private val replaced = HashMap<Int, Bitmap>()
    /**
     * Per-piece photo offset in pixels from the centred position, kept within the limits
     * updateMatrix allows.
     */
    private val pans = HashMap<Int, PointF>()
    /**
     * Per-piece shader matrices built by updateMatrix.
     */
    private val matrices = HashMap<Int, Matrix>()
    private var background: Bitmap? = null

    private var needDrawLine = false
    private var needDrawOuterLine = false
    private var piecePadding = 0f
    private var pieceRadian = 0f
    private var borderSize = 0f
    private var borderColor = Color.WHITE
    private var borderOpacity = 1f

    var isTouchEnable: Boolean = true

    /**
     * Index of the outlined piece, or -1 for none; setting it redraws the view.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            invalidate()
        }

    var onPieceSelected: ((Int) -> Unit)? = null

    private val photoPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
    }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.rgb(0x21, 0x96, 0xF3)
    }

    /**
     * Distance in pixels a finger must move before a press counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Piece under the finger at ACTION_DOWN, or -1 when there is none.
     */
    private var downIndex = -1
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    fun setCollageLayout(layout: CollageLayout) {
        // Recomputes the layout's areas now, so the areaCount check below reflects this layout.
        layout.ensureLaidOut()
        collage = layout
        // Offsets of the old pieces would not fit the new areas, so all of them are dropped.
        pans.clear()
        if (selectedIndex >= layout.areaCount) selectedIndex = -1
        markDirty()
    }

    fun getCollageLayout(): CollageLayout? = collage

    fun setNeedDrawLine(need: Boolean) {
        needDrawLine = need
        invalidate()
    }

    fun setNeedDrawOuterLine(need: Boolean) {
        needDrawOuterLine = need
        invalidate()
    }

    fun setPhotos(photos: List<Bitmap>) {
        // The list is copied, so later changes to the caller's list do not reach the view.
        this.photos = photos.toList()
        replaced.clear()
        pans.clear()
        markDirty()
    }

    fun getPhoto(index: Int): Bitmap? =
        replaced[index] ?: if (photos.isEmpty() || index < 0) null else photos[index % photos.size]

    fun setPhoto(index: Int, bitmap: Bitmap) {
        replaced[index] = bitmap
        // Dropping the pan recentres the new photo.
        pans.remove(index)
        markDirty()
    }

    fun setPiecePadding(value: Float) {
        piecePadding = value
        markDirty()
    }

    fun setPieceRadian(value: Float) {
        pieceRadian = value
        // The corner radius is applied as a path effect at draw time, so the geometry stays valid.
        invalidate()
    }

    fun setBorderSize(value: Float) {
        borderSize = value
        // The border size is part of the outer margin, so the pieces must be rebuilt.
        markDirty()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setBorderColorOpacity(opacity: Float) {
        borderOpacity = opacity.coerceIn(0f, 1f)
        invalidate()
    }

    fun setCollageBackground(bitmap: Bitmap?) {
        background = bitmap
        invalidate()
    }

    /** The collage at the view's size, without selection highlight or guide lines. */
    fun createBitmap(): Bitmap {
        // The bitmap is at least 1 x 1, since Bitmap.createBitmap rejects a zero size. A view that
        // has not been laid out yet gives a blank 1 x 1 bitmap.
        val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        drawCollage(Canvas(bitmap), false)
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        geometryDirty = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCollage(canvas, true)
    }

    private fun markDirty() {
        geometryDirty = true
        invalidate()
    }

    /**
     * Size unit of 1/400 of the shorter side, so padding, border and radius scale with the view.
     * An 800 x 1000 view gives 2 px per unit.
     */
    private fun unit() = min(width, height) / 400f

    private fun ensureGeometry() {
        if (!geometryDirty) return
        val layout = collage
        // With no layout or no size there are no pieces, and the flag stays set so the next call
        // tries again.
        if (layout == null || width == 0 || height == 0) {
            pieces = emptyList()
            return
        }
        geometryDirty = false
        val unit = unit()
        // The border takes 4 units per step of borderSize, plus half the padding. Each piece is
        // also inset by half the padding, so neighbours get a full padding between them and the
        // outer gap is the border plus a full padding. For example, with borderSize 5, padding 10
        // and unit 2, the margin is 50 px and the gap between pieces is 20 px.
        val margin = borderSize * 4f * unit + piecePadding / 2f * unit
        outerRect.set(
            paddingLeft + margin, paddingTop + margin,
            width - paddingRight - margin, height - paddingBottom - margin,
        )
        pieces = (0 until layout.areaCount).map { i ->
            val points = inset(layout.getAreaPoints(i, outerRect), piecePadding / 2f * unit)
            val path = Path().apply {
                moveTo(points[0].x, points[0].y)
                for (k in 1 until points.size) lineTo(points[k].x, points[k].y)
                close()
            }
            val bounds = RectF().also { path.computeBounds(it, true) }
            Piece(points, path, bounds)
        }
        // The matrices depend on the piece bounds, so all of them are rebuilt. The pans are kept
        // and clamped again.
        matrices.clear()
        pieces.indices.forEach { updateMatrix(it) }
    }

    /** Centre-crops the piece's photo into its bounds, shifted by its pan (kept within the photo). */
    private fun updateMatrix(index: Int) {
        val bitmap = getPhoto(index) ?: return
        val b = pieces.getOrNull(index)?.bounds ?: return
        // Cover scale, so the photo fills the bounds on both axes. For example, bounds of 200 x
        // 100 with a 400 x 400 photo give scale 0.5 and a 200 x 200 image, so maxX is 0 and pan.y
        // is held to ±50.
        val scale = max(b.width() / bitmap.width, b.height() / bitmap.height)
        val pan = pans.getOrPut(index) { PointF() }
        val maxX = (bitmap.width * scale - b.width()) / 2f
        val maxY = (bitmap.height * scale - b.height()) / 2f
        // The pan is clamped in place, so the stored value never exceeds what the photo can cover.
        pan.set(pan.x.coerceIn(-maxX, maxX), pan.y.coerceIn(-maxY, maxY))
        matrices.getOrPut(index) { Matrix() }.apply {
            setScale(scale, scale)
            postTranslate(
                b.centerX() - bitmap.width * scale / 2f + pan.x,
                b.centerY() - bitmap.height * scale / 2f + pan.y,
            )
        }
    }

    private fun drawCollage(canvas: Canvas, withGuides: Boolean) {
        ensureGeometry()
        if (collage == null || width == 0 || height == 0) return
        fillPaint.color = borderColor
        // Opacity scales the colour's own alpha: 0.5 of 255 gives 127.
        fillPaint.alpha = (borderOpacity * Color.alpha(borderColor)).toInt()
        fillPaint.pathEffect = null
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
        // The background goes over the border fill, drawn with the matrix that ImageUtils gives
        // for the view's size.
        background?.let { bg ->
            val m = ImageUtils.createMatrixToDrawImageInCenterView(width.toFloat(), height.toFloat(), bg.width.toFloat(), bg.height.toFloat())
            canvas.drawBitmap(bg, m, photoPaint)
        }

        val radius = pieceRadian * unit()
        val effect = if (radius > 0f) CornerPathEffect(radius) else null
        photoPaint.pathEffect = effect
        // Pieces without a photo are filled light grey; fillPaint is reused after the border fill.
        fillPaint.color = Color.rgb(0xE0, 0xE0, 0xE0)
        fillPaint.pathEffect = effect
        linePaint.pathEffect = effect
        linePaint.strokeWidth = max(1f, 2f * unit())
        selectPaint.pathEffect = effect
        selectPaint.strokeWidth = max(2f, 6f * unit())
        pieces.forEachIndexed { i, piece ->
            val bitmap = getPhoto(i)
            if (bitmap != null) {
                // A new shader on each draw puts the photo under the piece path with the matrix
                // from updateMatrix. A missing matrix draws the photo unscaled at the origin.
                photoPaint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    .apply { setLocalMatrix(matrices[i] ?: Matrix()) }
                canvas.drawPath(piece.path, photoPaint)
            } else {
                canvas.drawPath(piece.path, fillPaint)
            }
        }
        // Cleared so the paint keeps no shader from this draw.
        photoPaint.shader = null
        if (!withGuides) return
        if (needDrawLine) pieces.forEach { canvas.drawPath(it.path, linePaint) }
        if (needDrawOuterLine) {
            // The outer rectangle is drawn with sharp corners.
            linePaint.pathEffect = null
            canvas.drawRect(outerRect, linePaint)
        }
        // The selected piece's outline is drawn last, over the photos and lines.
        pieces.getOrNull(selectedIndex)?.let { canvas.drawPath(it.path, selectPaint) }
    }

    private fun hitPiece(x: Float, y: Float): Int {
        ensureGeometry()
        // First piece in index order whose polygon holds the point, edges included; -1 when no
        // piece does.
        return pieces.indexOfFirst { contains(it.points, x, y) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches go elsewhere while touch is disabled.
        if (!isTouchEnable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                downIndex = hitPiece(event.x, event.y)
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a single finger that went down on the already selected piece pans it.
                if (event.pointerCount == 1 && downIndex >= 0 && downIndex == selectedIndex) {
                    // Panning starts once the finger has moved beyond the slop from where it
                    // pressed.
                    if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) dragging = true
                    if (dragging) {
                        val pan = pans.getOrPut(downIndex) { PointF() }
                        // Moves the pan by the change since the last event; updateMatrix then
                        // clamps it.
                        pan.offset(event.x - lastX, event.y - lastY)
                        updateMatrix(downIndex)
                        invalidate()
                    }
                }
                // The last position is tracked on every move, even when not panning, so a drag
                // that starts later moves only by the newest delta.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A tap means no drag and a move within the slop on both axes. Tapping outside
                // every piece sets the selection to -1 without calling back.
                if (!dragging && abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                    performClick()
                    selectedIndex = downIndex
                    if (downIndex >= 0) onPieceSelected?.invoke(downIndex)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Claims the whole gesture so that the MOVE and UP events arrive.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        /** Moves every edge of a clockwise convex polygon inwards by [d] pixels. */
        fun inset(points: List<PointF>, d: Float): List<PointF> {
            val n = points.size
            val w = points.maxOf { it.x } - points.minOf { it.x }
            val h = points.maxOf { it.y } - points.minOf { it.y }
            // Capped at 45% of the polygon's smaller extent so opposite edges cannot pass each
            // other. Zero or negative padding returns the given points.
            val d = min(d, 0.45f * min(w, h))
            if (d <= 0f) return points
            // Unit normal of edge i (from point i to point i+1), which points inwards for
            // clockwise points in screen coordinates. A zero-length edge uses length 1.
            val normals = (0 until n).map { i ->
                val p = points[i]
                val q = points[(i + 1) % n]
                val len = hypot(q.x - p.x, q.y - p.y).takeIf { it > 0f } ?: 1f
                PointF(-(q.y - p.y) / len, (q.x - p.x) / len)
            }
            // Each new corner is where the shifted previous edge meets the shifted next edge. If
            // the two edges are parallel, the corner is moved along the next edge's normal
            // instead.
            return (0 until n).map { i ->
                val j = (i + n - 1) % n
                val a = points[j]
                val b = points[i]
                val c = points[(i + 1) % n]
                val p1 = PointF(a.x + normals[j].x * d, a.y + normals[j].y * d)
                val r = PointF(b.x - a.x, b.y - a.y)
                val q1 = PointF(b.x + normals[i].x * d, b.y + normals[i].y * d)
                val s = PointF(c.x - b.x, c.y - b.y)
                val den = r.x * s.y - r.y * s.x
                if (abs(den) < 1e-6f) {
                    q1
                } else {
                    val t = ((q1.x - p1.x) * s.y - (q1.y - p1.y) * s.x) / den
                    PointF(p1.x + r.x * t, p1.y + r.y * t)
                }
            }
        }

        fun contains(points: List<PointF>, x: Float, y: Float): Boolean {
            val n = points.size
            // The point is inside when it lies on the inner side of every edge, or on the edge
            // itself. This holds for the clockwise convex polygons built here.
            return (0 until n).all { i ->
                val p = points[i]
                val q = points[(i + 1) % n]
                (q.x - p.x) * (y - p.y) - (q.y - p.y) * (x - p.x) >= 0f
            }
        }
    }
}
