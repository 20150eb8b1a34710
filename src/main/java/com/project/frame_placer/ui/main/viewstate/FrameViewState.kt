/*
 * Holds the states that FrameEditorViewModel posts while it prepares and saves photos. Error
 * carries the message to show, and resetFrameState puts the value back to Idle.
 */
package com.project.frame_placer.ui.main.viewstate

/** The frame editor's work on the picked photos. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object Success : FrameViewState()
    object UpdateFrame : FrameViewState()
    object UpdateImage : FrameViewState()
    object UpdateImageFromDraft : FrameViewState()
    object UpdateImagePathsWithEnhancement : FrameViewState()
    object SaveLoading : FrameViewState()
    object SaveComplete : FrameViewState()
    data class Error(val message: String) : FrameViewState()
}
