/*
 * The editor's states for its work on the picked images: idle, loading, enhanced paths updated,
 * saving, saved, success, or an error with its message.
 */
package com.project.photo_editor.ui.main.viewstate

/** The photo editor's work on the picked images. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object UpdateImagePathsWithEnhancement : FrameViewState()
    class SaveLoading : FrameViewState()
    class SaveComplete : FrameViewState()
    class Success : FrameViewState()
    data class Error(val message: String) : FrameViewState()
}
