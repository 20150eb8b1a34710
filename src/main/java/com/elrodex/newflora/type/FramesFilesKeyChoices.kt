package com.elrodex.newflora.type

/** What a frame's file is for (the schema's enum of file keys). */
enum class FramesFilesKeyChoices(val rawValue: String) {
    COVER("COVER"),
    FRAME("FRAME"),
    MASKS("MASKS"),
    MASKBG("MASKBG"),
    BG("BG"),
    FG("FG"),
    CLIP("CLIP"),
    OVERLAY("OVERLAY"),
    BLEND("BLEND"),
    USER("USER"),

    /** A value this build does not know. */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): FramesFilesKeyChoices = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
