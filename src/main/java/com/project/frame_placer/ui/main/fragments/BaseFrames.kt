package com.project.frame_placer.ui.main.fragments

/** The frames list's selection: the list position of the frame being edited. */
class BaseFrames private constructor() {
    companion object {
        var selectedPosition = 0
    }
}
