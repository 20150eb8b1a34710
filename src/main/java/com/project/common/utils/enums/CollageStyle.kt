package com.project.common.utils.enums

/** How a collage lays out its pieces: a regular (slant or straight) template or irregular frames. */
enum class CollageStyle {
    REGULAR,
    IRREGULAR
}
