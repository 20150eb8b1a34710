package com.brivatec.collage.slant

import com.brivatec.collage.CollageLayout
import com.brivatec.collage.Line

/** Collage layout whose dividing lines may be slanted (different ratios at each end). */
abstract class SlantCollageLayout : CollageLayout() {
    fun addLine(position: Int, direction: Line.Direction, startRatio: Float, endRatio: Float) =
        splitByLine(position, direction, startRatio, endRatio)

    fun addCross(startRatio1: Float, endRatio1: Float, startRatio2: Float, endRatio2: Float, position: Int) =
        splitByCross(startRatio1, endRatio1, startRatio2, endRatio2, position)

    fun cutArea(position: Int, hSize: Int, vSize: Int) = splitGrid(position, hSize, vSize)
}
