package com.brivatec.collage.straight

import com.brivatec.collage.CollageLayout
import com.brivatec.collage.Line

/** Collage layout made only of straight horizontal and vertical dividing lines. */
abstract class StraightCollageLayout : CollageLayout() {
    fun addLine(position: Int, direction: Line.Direction, ratio: Float) =
        splitByLine(position, direction, ratio, ratio)

    fun addCross(horizontalRatio: Float, verticalRatio: Float, position: Int) =
        splitByCross(horizontalRatio, horizontalRatio, verticalRatio, verticalRatio, position)

    fun cutAreaEqualPart(position: Int, hSize: Int, vSize: Int) = splitGrid(position, hSize, vSize)

    fun cutAreaEqualPart(position: Int, part: Int, direction: Line.Direction) =
        splitParts(position, part, direction)

    fun cutSpiral(position: Int) = splitSpiral(position)
}
