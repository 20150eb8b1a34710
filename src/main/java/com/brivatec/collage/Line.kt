package com.brivatec.collage

/** A dividing line of a regular collage layout; only its direction is modelled. */
interface Line {
    enum class Direction { HORIZONTAL, VERTICAL }
}
