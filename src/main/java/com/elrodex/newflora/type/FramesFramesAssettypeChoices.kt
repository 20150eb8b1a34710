package com.elrodex.newflora.type

/** The kind of asset a frame is (the schema's enum of asset types). */
enum class FramesFramesAssettypeChoices(val rawValue: String) {
    FRAME("FRAME"),
    EFFECT("EFFECT"),
    BLEND("BLEND"),

    /** A value this build does not know. */
    UNKNOWN__("UNKNOWN__")
}
