package com.project.common.enum_classes

/** The tools of an editor's bottom bar. */
enum class EditorBottomTypes {
    EFFECTS,
    ROTATE,
    FRAMES,
    REPLACE,
    BLEND,
    CLOSE,
}
