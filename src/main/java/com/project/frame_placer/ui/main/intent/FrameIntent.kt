package com.project.frame_placer.ui.main.intent

import android.content.Context

/** Requests to the frame editor's view models. */
sealed class FrameIntent {
    /** Builds the frames list of [currentListTag]'s editor; another tag posts the list as it is. */
    class FetchFrames(val currentListTag: String = "") : FrameIntent()
    class SingleImageEnhancementAndPlacing(val imagePath: String, val position: Int) : FrameIntent()
    class SaveImages(val context: Context) : FrameIntent()
}
