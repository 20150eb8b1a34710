package com.brivatec.collage.templates.straights

import com.brivatec.collage.CollageLayout
import com.brivatec.collage.Line.Direction.HORIZONTAL
import com.brivatec.collage.Line.Direction.VERTICAL
import com.brivatec.collage.straight.StraightCollageLayout

/** Straight collage template for a fixed piece count, with the variant chosen by [theme]. */
abstract class NumberStraightLayout(val theme: Int) : StraightCollageLayout()

class OneStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() = Unit
}

class TwoStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> addLine(0, HORIZONTAL, 0.5f)
            1 -> addLine(0, VERTICAL, 0.5f)
            else -> addLine(0, HORIZONTAL, 1f / 3f)
        }
    }
}

class ThreeStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> cutAreaEqualPart(0, 3, HORIZONTAL)
            1 -> cutAreaEqualPart(0, 3, VERTICAL)
            2 -> {
                addLine(0, HORIZONTAL, 0.5f)
                addLine(1, VERTICAL, 0.5f)
            }
            else -> {
                addLine(0, VERTICAL, 0.5f)
                addLine(0, HORIZONTAL, 0.5f)
            }
        }
    }
}

class FourStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> addCross(0.5f, 0.5f, 0)
            1 -> cutAreaEqualPart(0, 4, VERTICAL)
            2 -> {
                addLine(0, HORIZONTAL, 0.5f)
                cutAreaEqualPart(1, 3, VERTICAL)
            }
            else -> {
                addLine(0, VERTICAL, 0.5f)
                cutAreaEqualPart(1, 3, HORIZONTAL)
            }
        }
    }
}

class FiveStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> cutSpiral(0)
            1 -> {
                addCross(0.5f, 0.5f, 0)
                addLine(3, VERTICAL, 0.5f)
            }
            2 -> {
                addLine(0, HORIZONTAL, 0.5f)
                cutAreaEqualPart(0, 2, VERTICAL)
                cutAreaEqualPart(2, 3, VERTICAL)
            }
            else -> cutAreaEqualPart(0, 5, HORIZONTAL)
        }
    }
}

class SixStraightLayout(theme: Int) : NumberStraightLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> cutAreaEqualPart(0, 2, 1)
            1 -> cutAreaEqualPart(0, 1, 2)
            else -> {
                addLine(0, VERTICAL, 0.5f)
                cutAreaEqualPart(0, 2, HORIZONTAL)
                cutAreaEqualPart(2, 4, HORIZONTAL)
            }
        }
    }
}

/** Lists every straight template for a piece count. */
object StraightLayoutHelper {
    fun getAllThemeLayout(pieceCount: Int): List<CollageLayout> = when (pieceCount) {
        1 -> List(1) { OneStraightLayout(it) }
        2 -> List(3) { TwoStraightLayout(it) }
        3 -> List(4) { ThreeStraightLayout(it) }
        4 -> List(4) { FourStraightLayout(it) }
        5 -> List(4) { FiveStraightLayout(it) }
        6 -> List(3) { SixStraightLayout(it) }
        else -> emptyList()
    }
}
