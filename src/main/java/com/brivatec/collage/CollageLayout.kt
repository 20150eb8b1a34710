/*
 * Splits the unit square into a list of quadrilateral areas through a sequence of split calls, and
 * records each call as a Step. A subclass's layout() issues the splits. ensureLaidOut() resets to
 * one full area, marks the layout done and then runs layout(). Every public read goes through
 * laidOutAreas(), so the splits run on first access. Each split replaces one area in place with
 * its pieces, which shifts the indices of the areas after it. Areas stay in 0..1 coordinates until
 * getAreaPoints maps them into a pixel rectangle.
 */
package com.brivatec.collage

import android.graphics.PointF
import android.graphics.RectF

/** Base of the regular collage layouts: keeps the areas in relative 0..1 coordinates and splits them. */
abstract class CollageLayout {
    data class Point(val x: Float, val y: Float)

    /** Convex quadrilateral given by its left-top, left-bottom, right-top and right-bottom corners. */
    data class Area(val lt: Point, val lb: Point, val rt: Point, val rb: Point) {
        /** Point at (u across, v down) inside the area, by bilinear interpolation of the corners. */
        fun at(u: Float, v: Float): Point = lerp(lerp(lt, lb, v), lerp(rt, rb, v), u)

        /**
         * Sub-area spanning u0..u1 across and v0..v1 down, with each corner taken from at(). For
         * example, sub(0f, 0f, 0.5f, 1f) of the unit square is its left half.
         */
        fun sub(u0: Float, v0: Float, u1: Float, v1: Float): Area =
            Area(at(u0, v0), at(u0, v1), at(u1, v0), at(u1, v1))
    }

    /**
     * Snapshot of the recorded splits, as returned by getInfo().
     */
    class Info(@JvmField val steps: MutableList<Step> = ArrayList())

    /**
     * One recorded split. type is 0 for a line, 1 for a cross, 2 for a grid, 3 for equal parts and
     * 4 for the spiral. direction is 0 for horizontal and 1 for vertical. Fields a split does not
     * set stay 0.
     */
    class Step(
        @JvmField var type: Int = 0,
        @JvmField var direction: Int = 0,
        @JvmField var position: Int = 0,
        @JvmField var part: Int = 0,
        @JvmField var hSize: Int = 0,
        @JvmField var vSize: Int = 0,
    )

    private val areas = ArrayList<Area>()
    private val steps = ArrayList<Step>()
    /**
     * This is set before layout() runs, so a layout() that reads areaCount or getArea sees the
     * areas built so far instead of starting the layout again.
     */
    private var laidOut = false

    abstract fun layout()

    val areaCount: Int
        get() = laidOutAreas().size

    fun getArea(position: Int): Area = laidOutAreas()[position]

    /** Corners of area [position] mapped into [rect], clockwise: left-top, right-top, right-bottom, left-bottom. */
    fun getAreaPoints(position: Int, rect: RectF): List<PointF> {
        val a = getArea(position)
        return listOf(a.lt, a.rt, a.rb, a.lb).map {
            PointF(rect.left + it.x * rect.width(), rect.top + it.y * rect.height())
        }
    }

    fun getInfo(): Info {
        // Runs the layout if needed, then hands out copies of the steps, so changing the returned
        // Info leaves the recorded steps untouched.
        laidOutAreas()
        return Info(steps.mapTo(ArrayList()) {
            Step(it.type, it.direction, it.position, it.part, it.hSize, it.vSize)
        })
    }

    /** Back to a single full area with no recorded steps. */
    fun reset() {
        areas.clear()
        areas.add(Area(Point(0f, 0f), Point(0f, 1f), Point(1f, 0f), Point(1f, 1f)))
        steps.clear()
        // Because this flag is cleared, the next areaCount, getArea or getInfo runs layout() again
        // on this fresh area.
        laidOut = false
    }

    fun ensureLaidOut() {
        reset()
        laidOut = true
        layout()
    }

    private fun laidOutAreas(): List<Area> {
        if (!laidOut) ensureLaidOut()
        return areas
    }

    /**
     * Puts the parts where the old area was, in order. With areas [A, B, C], splitting B in two
     * gives [A, B1, B2, C], so C moves from index 2 to 3.
     */
    private fun replace(position: Int, step: Step, parts: List<Area>) {
        areas.removeAt(position)
        areas.addAll(position, parts)
        steps.add(step)
    }

    protected fun splitByLine(position: Int, direction: Line.Direction, startRatio: Float, endRatio: Float) {
        // An index out of range leaves the areas as they are and records no step.
        val a = areas.getOrNull(position) ?: return
        // Horizontal: the line runs from startRatio down the left edge to endRatio down the right
        // edge, and the top piece comes first. Vertical: the line runs from startRatio along the
        // top edge to endRatio along the bottom, and the left piece comes first. For example, on
        // the unit square a horizontal split with 0.25 and 0.75 runs from (0, 0.25) to (1, 0.75).
        val parts = if (direction == Line.Direction.HORIZONTAL) {
            val l = lerp(a.lt, a.lb, startRatio)
            val r = lerp(a.rt, a.rb, endRatio)
            listOf(Area(a.lt, l, a.rt, r), Area(l, a.lb, r, a.rb))
        } else {
            val t = lerp(a.lt, a.rt, startRatio)
            val b = lerp(a.lb, a.rb, endRatio)
            listOf(Area(a.lt, a.lb, t, b), Area(t, b, a.rt, a.rb))
        }
        replace(position, Step(type = 0, direction = dirCode(direction), position = position), parts)
    }

    /** Horizontal line (startRatio1 on the left edge, endRatio1 on the right) crossed by a vertical one. */
    protected fun splitByCross(startRatio1: Float, endRatio1: Float, startRatio2: Float, endRatio2: Float, position: Int) {
        val a = areas.getOrNull(position) ?: return
        val l = lerp(a.lt, a.lb, startRatio1)
        val r = lerp(a.rt, a.rb, endRatio1)
        val t = lerp(a.lt, a.rt, startRatio2)
        val b = lerp(a.lb, a.rb, endRatio2)
        // The crossing point is shared by all four pieces, which come in the order top-left,
        // top-right, bottom-left, bottom-right.
        val c = intersect(l, r, t, b)
        val parts = listOf(Area(a.lt, l, t, c), Area(t, c, a.rt, r), Area(l, a.lb, c, b), Area(c, b, r, a.rb))
        replace(position, Step(type = 1, position = position), parts)
    }

    protected fun splitGrid(position: Int, hSize: Int, vSize: Int) {
        val a = areas.getOrNull(position) ?: return
        // hSize extra rows and vSize extra columns, with negative values counting as 0. For
        // example, hSize 1 and vSize 2 give 2 rows by 3 columns: six areas, added row by row. The
        // step keeps the sizes as passed.
        val rows = hSize.coerceAtLeast(0) + 1
        val cols = vSize.coerceAtLeast(0) + 1
        val parts = ArrayList<Area>()
        for (r in 0 until rows) for (c in 0 until cols) {
            parts.add(a.sub(c.toFloat() / cols, r.toFloat() / rows, (c + 1f) / cols, (r + 1f) / rows))
        }
        replace(position, Step(type = 2, position = position, hSize = hSize, vSize = vSize), parts)
    }

    protected fun splitParts(position: Int, part: Int, direction: Line.Direction) {
        val a = areas.getOrNull(position) ?: return
        // There is at least one part. HORIZONTAL stacks n bands from top to bottom, and VERTICAL
        // lays out n columns from left to right.
        val n = part.coerceAtLeast(1)
        val parts = (0 until n).map {
            if (direction == Line.Direction.HORIZONTAL) a.sub(0f, it.toFloat() / n, 1f, (it + 1f) / n)
            else a.sub(it.toFloat() / n, 0f, (it + 1f) / n, 1f)
        }
        replace(position, Step(type = 3, direction = dirCode(direction), position = position, part = part), parts)
    }

    /** Pinwheel: four pieces around a centre square, in reading order of their top-left corners. */
    protected fun splitSpiral(position: Int) {
        val a = areas.getOrNull(position) ?: return
        val s = 1f / 3f
        val e = 2f / 3f
        // Five areas in all: the top band two thirds wide, the right band, the left band, the
        // centre third and the bottom band.
        val parts = listOf(
            a.sub(0f, 0f, e, s), a.sub(e, 0f, 1f, e), a.sub(0f, s, s, 1f), a.sub(s, s, e, e), a.sub(s, e, 1f, 1f),
        )
        replace(position, Step(type = 4, position = position), parts)
    }

    private companion object {
        fun lerp(p: Point, q: Point, t: Float) = Point(p.x + (q.x - p.x) * t, p.y + (q.y - p.y) * t)

        fun dirCode(direction: Line.Direction) = if (direction == Line.Direction.HORIZONTAL) 0 else 1

        fun intersect(p1: Point, p2: Point, q1: Point, q2: Point): Point {
            val rx = p2.x - p1.x
            val ry = p2.y - p1.y
            val sx = q2.x - q1.x
            val sy = q2.y - q1.y
            val d = rx * sy - ry * sx
            // For parallel or coincident lines, this falls back to the midpoint of the first
            // segment.
            if (d == 0f) return lerp(p1, p2, 0.5f)
            // Parameter along p1..p2 where the two infinite lines cross; it is not clamped to the
            // segment.
            val t = ((q1.x - p1.x) * sy - (q1.y - p1.y) * sx) / d
            return Point(p1.x + rx * t, p1.y + ry * t)
        }
    }
}
