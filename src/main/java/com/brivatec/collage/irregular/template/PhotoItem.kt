package com.brivatec.collage.irregular.template

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/** One piece of an irregular template: its outline (a polygon or a path), its photo and how it shrinks. */
class PhotoItem {
    /** File path of the photo shown in the piece. */
    var imagePath: String? = null

    /** Top-left of the piece in the collage, relative (0..1). */
    var x = 0f
    var y = 0f

    /** Piece bounds in the collage, relative (0..1); edges at 0 or 1 lie on the collage's outer edge. */
    var bound: RectF? = null

    /** Polygon vertices relative (0..1) to the piece's own bounds. */
    var pointList: List<PointF> = ArrayList()

    /** Unit normal per vertex, for shrink methods 2 and 5. */
    var shrinkMap: MutableMap<PointF, PointF>? = null

    /**
     * 1: inset around one inner vertex; 2 and 5: inset along shrinkMap's normals; any other value:
     * shrinkPath. For a path outline, 3 and 4 centre it in the piece.
     */
    var shrinkMethod = 0

    /** 0: keep the outline; 1: rebuild it as a regular polygon; 2: rebuild it as a rounded rectangle. */
    var cornerMethod = 0
    var disableShrink = false

    /** Polygon (relative to the piece) or path punched out of the piece; the points win over the path. */
    var clearAreaPoints: List<PointF>? = null
    var clearPath: Path? = null
    var clearPathRatioBound: RectF? = null
    var clearPathScaleRatio = 1f
    var clearPathInCenterVertical = false
    var centerInClearBound = false

    /** Outline given as a path instead of pointList, scaled into pathRatioBound. */
    var path: Path? = null
    var pathRatioBound: RectF? = null
    var pathScaleRatio = 1f
    var pathInCenterHorizontal = false
    var pathInCenterVertical = false

    /** Scale path and clear path per axis to fill their ratio bounds, instead of uniformly. */
    var fitBound = false
}
