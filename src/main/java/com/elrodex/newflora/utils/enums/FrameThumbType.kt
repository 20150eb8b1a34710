package com.elrodex.newflora.utils.enums

/** The shape of a frame's thumbnail, as the content server names it. */
enum class FrameThumbType(val type: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    SQUARE("square"),
}
