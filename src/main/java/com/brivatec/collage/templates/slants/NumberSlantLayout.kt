package com.brivatec.collage.templates.slants

import com.brivatec.collage.CollageLayout
import com.brivatec.collage.Line.Direction.HORIZONTAL
import com.brivatec.collage.Line.Direction.VERTICAL
import com.brivatec.collage.slant.SlantCollageLayout

/** Slant collage template for a fixed piece count, with the variant chosen by [theme]. */
abstract class NumberSlantLayout(val theme: Int) : SlantCollageLayout()

class TwoSlantLayout(theme: Int) : NumberSlantLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> addLine(0, HORIZONTAL, 0.56f, 0.44f)
            1 -> addLine(0, VERTICAL, 0.56f, 0.44f)
            else -> addLine(0, VERTICAL, 0.5f, 0.5f)
        }
    }
}

class ThreeSlantLayout(theme: Int) : NumberSlantLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> {
                addLine(0, HORIZONTAL, 0.5f, 0.5f)
                addLine(0, VERTICAL, 0.4f, 0.6f)
            }
            1 -> {
                addLine(0, VERTICAL, 0.5f, 0.5f)
                addLine(1, HORIZONTAL, 0.4f, 0.6f)
            }
            else -> {
                addLine(0, VERTICAL, 0.4f, 0.3f)
                addLine(1, VERTICAL, 0.5f, 0.6f)
            }
        }
    }
}

class FourSlantLayout(theme: Int) : NumberSlantLayout(theme) {
    override fun layout() {
        when (theme) {
            0 -> addCross(0.4f, 0.6f, 0.6f, 0.4f, 0)
            1 -> {
                addLine(0, HORIZONTAL, 0.5f, 0.5f)
                addLine(0, VERTICAL, 0.4f, 0.6f)
                addLine(2, VERTICAL, 0.6f, 0.4f)
            }
            else -> cutArea(0, 1, 1)
        }
    }
}

/** Lists every slant template for a piece count. */
object SlantLayoutHelper {
    fun getAllThemeLayout(pieceCount: Int): List<CollageLayout> = when (pieceCount) {
        2 -> List(3) { TwoSlantLayout(it) }
        3 -> List(3) { ThreeSlantLayout(it) }
        4 -> List(3) { FourSlantLayout(it) }
        else -> emptyList()
    }
}
