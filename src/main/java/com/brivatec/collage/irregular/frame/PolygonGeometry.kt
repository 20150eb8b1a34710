/** Polygon geometry for the irregular collage pieces: hit-testing, rounded outlines, hull and inward shrinking. */
package com.brivatec.collage.irregular.frame

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** Even-odd ray casting; false for an empty polygon. */
fun contains(polygon: List<PointF>, point: PointF): Boolean {
    var inside = false
    var j = polygon.size - 1
    for (i in polygon.indices) {
        val a = polygon[i]
        val b = polygon[j]
        if ((a.y > point.y) != (b.y > point.y) &&
            point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x
        ) {
            inside = !inside
        }
        j = i
    }
    return inside
}

/**
 * Resets path to the closed polygon with each corner rounded by a circular arc of radius corner,
 * made smaller where the neighbouring edges are too short for it.
 */
fun createPathWithCircleCorner(path: Path, points: List<PointF>, corner: Float) {
    path.reset()
    val n = points.size
    if (n < 3) return
    for (i in 0 until n) {
        val cur = points[i]
        val prev = points[(i + n - 1) % n]
        val next = points[(i + 1) % n]
        val x0 = prev.x - cur.x
        val y0 = prev.y - cur.y
        val x1 = next.x - cur.x
        val y1 = next.y - cur.y
        val len0 = sqrt(x0 * x0 + y0 * y0)
        val len1 = sqrt(x1 * x1 + y1 * y1)
        // Half the angle between both edges; a straight or degenerate corner stays sharp.
        val half = if (len0 > 0f && len1 > 0f) {
            acos(((x0 * x1 + y0 * y1) / (len0 * len1)).coerceIn(-1f, 1f)) / 2f
        } else {
            0f
        }
        if (corner <= 0f || half < 0.001f || half > PI.toFloat() / 2f - 0.001f) {
            if (i == 0) path.moveTo(cur.x, cur.y) else path.lineTo(cur.x, cur.y)
            continue
        }
        val tangent = minOf(corner / tan(half), len0 / 2f, len1 / 2f)
        val radius = tangent * tan(half)
        val bx = x0 / len0 + x1 / len1
        val by = y0 / len0 + y1 / len1
        val bLen = sqrt(bx * bx + by * by)
        val centerX = cur.x + bx / bLen * radius / sin(half)
        val centerY = cur.y + by / bLen * radius / sin(half)
        val start = Math.toDegrees(
            atan2(cur.y + y0 / len0 * tangent - centerY, cur.x + x0 / len0 * tangent - centerX)
                .toDouble()
        ).toFloat()
        val end = Math.toDegrees(
            atan2(cur.y + y1 / len1 * tangent - centerY, cur.x + x1 / len1 * tangent - centerX)
                .toDouble()
        ).toFloat()
        var sweep = end - start
        if (sweep > 180f) sweep -= 360f
        if (sweep < -180f) sweep += 360f
        // arcTo joins the previous corner with a line, or starts the contour at the arc.
        path.arcTo(
            RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius),
            start,
            sweep
        )
    }
    path.close()
}

/** Resets path to a regular hexagon standing on a point, inside a size x size box at the origin. */
fun createRegularPolygonPath(path: Path, size: Float, corner: Float) {
    val r = size / 2f
    val points = (0 until 6).map {
        val a = -PI / 2 + it * PI / 3
        PointF(r + r * cos(a).toFloat(), r + r * sin(a).toFloat())
    }
    createPathWithCircleCorner(path, points, corner)
}

/** Resets path to a w x h rectangle at the origin with corners of radius corner. */
fun createRectanglePath(path: Path, width: Float, height: Float, corner: Float) {
    path.reset()
    path.addRoundRect(RectF(0f, 0f, width, height), corner, corner, Path.Direction.CW)
}

/** Convex hull by gift wrapping; it holds the given PointF instances themselves. */
fun jarvis(points: List<PointF>): List<PointF> {
    if (points.size < 3) return ArrayList(points)
    val hull = ArrayList<PointF>()
    val first = points.minWith(compareBy<PointF>({ it.x }, { it.y }))
    var current = first
    do {
        hull.add(current)
        var candidate = if (points[0] === current) points[1] else points[0]
        for (p in points) {
            if (p === current) continue
            val cross = (candidate.x - current.x) * (p.y - current.y) -
                    (candidate.y - current.y) * (p.x - current.x)
            // p is further round than the candidate, or on its line but further away.
            if (cross < 0f || cross == 0f && distance(current, p) > distance(current, candidate)) {
                candidate = p
            }
        }
        current = candidate
    } while (current !== first && hull.size < points.size)
    return hull
}

/** [a, b, c] of the line a·x + b·y = c through p1 and p2. */
fun getCoefficients(p1: PointF, p2: PointF): FloatArray {
    val a = p2.y - p1.y
    val b = p1.x - p2.x
    return floatArrayOf(a, b, a * p1.x + b * p1.y)
}

/**
 * Meeting point of the lines a1·x + b1·y + c1 = 0 and a2·x + b2·y + c2 = 0 (note the sign of c,
 * opposite to getCoefficients); null for parallel lines.
 */
fun findIntersectPoint(a1: Float, b1: Float, c1: Float, a2: Float, b2: Float, c2: Float): PointF? {
    val det = a1 * b2 - a2 * b1
    if (abs(det) < 1e-6f) return null
    return PointF((b1 * c2 - b2 * c1) / det, (a2 * c1 - a1 * c2) / det)
}

/**
 * Whether point is the inner corner for a vertex whose edges lie on line0 (towards prevPoint) and
 * line1 (towards nextPoint): for a convex vertex it lies on nextPoint's side of line0 and on
 * prevPoint's side of line1, for a reflex one on the other sides. A point on a line passes.
 */
fun testShrunkPoint(
    line0: FloatArray,
    line1: FloatArray,
    prevPoint: PointF,
    nextPoint: PointF,
    point: PointF?,
    convex0: Boolean,
    convex1: Boolean
): Boolean {
    if (point == null) return false
    val side0 = side(line0, point) * side(line0, nextPoint)
    val side1 = side(line1, point) * side(line1, prevPoint)
    return (if (convex0) side0 >= 0f else side0 <= 0f) && (if (convex1) side1 >= 0f else side1 <= 0f)
}

/**
 * The polygon moved inward: each edge by space, or by twice space where it lies on the collage's
 * outer edge (on the points' bounding box at a side where bound, relative to the collage, is at 0
 * or 1), so neighbouring pieces keep 2 × space between them and the outer margin matches. Always
 * new PointF instances.
 */
fun shrinkPath(points: List<PointF>, space: Float, bound: RectF): ArrayList<PointF> {
    val n = points.size
    val result = ArrayList<PointF>()
    if (n < 3 || space == 0f) {
        points.mapTo(result) { PointF(it.x, it.y) }
        return result
    }
    val minX = points.minOf { it.x }
    val maxX = points.maxOf { it.x }
    val minY = points.minOf { it.y }
    val maxY = points.maxOf { it.y }
    var area = 0f
    for (i in 0 until n) {
        val p = points[i]
        val q = points[(i + 1) % n]
        area += p.x * q.y - q.x * p.y
    }
    // With positive area the inside is left of each edge, against the normal (a, b).
    val inward = if (area > 0f) -1f else 1f
    // Edge i runs from points[i] to points[i + 1]; held as a·x + b·y + c = 0 after the move.
    val lines = Array(n) { i ->
        val p = points[i]
        val q = points[(i + 1) % n]
        val outer = bound.left == 0f && p.x == minX && q.x == minX ||
                bound.right == 1f && p.x == maxX && q.x == maxX ||
                bound.top == 0f && p.y == minY && q.y == minY ||
                bound.bottom == 1f && p.y == maxY && q.y == maxY
        val d = if (outer) space * 2f else space
        val abc = getCoefficients(p, q)
        val length = sqrt(abc[0] * abc[0] + abc[1] * abc[1])
        floatArrayOf(abc[0], abc[1], -(abc[2] + inward * d * length), d, length)
    }
    for (i in 0 until n) {
        val l0 = lines[(i + n - 1) % n]
        val l1 = lines[i]
        val p = findIntersectPoint(l0[0], l0[1], l0[2], l1[0], l1[1], l1[2])
        // Parallel neighbours (a straight vertex): move along the edge's normal.
        result.add(
            p ?: PointF(
                points[i].x + inward * l1[0] / l1[4] * l1[3],
                points[i].y + inward * l1[1] / l1[4] * l1[3]
            )
        )
    }
    return result
}

private fun side(line: FloatArray, p: PointF) = line[0] * p.x + line[1] * p.y - line[2]

private fun distance(a: PointF, b: PointF): Float {
    val dx = a.x - b.x
    val dy = a.y - b.y
    return sqrt(dx * dx + dy * dy)
}
