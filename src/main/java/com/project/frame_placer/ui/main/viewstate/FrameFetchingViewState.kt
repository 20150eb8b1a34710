package com.project.frame_placer.ui.main.viewstate

import com.project.common.model.for_frame.FrameModel

/** The frame editor's catalogue state. */
sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
    class FramesListWithCategory(val list: List<FrameModel>) : FrameFetchingViewState()
    /** The frame shown is locked for this user: ask to unlock it. */
    class ShowProLayout(val isForAll: Boolean, val isProAvailable: Boolean) : FrameFetchingViewState()
    /** The frame shown was unlocked by a rewarded ad. */
    object RemovePro : FrameFetchingViewState()
}
