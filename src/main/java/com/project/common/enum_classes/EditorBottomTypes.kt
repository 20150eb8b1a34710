package com.project.common.enum_classes

/** The tools of an editor's bottom bar. */
enum class EditorBottomTypes {
    EFFECTS,
    CROP,
    ROTATE,
    STICKERS,
    TEXT,
    FILTER,
    ADJUST,
    FRAMES,
    REPLACE,
    BLEND,
    CLOSE,
    LAYOUT,
}
