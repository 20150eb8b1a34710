package com.project.frame_placer.ui.main.viewstate

/** The frame editor's catalogue state. */
sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
}
