package com.project.photo_editor.ui.main.viewstate

import com.project.photo_editor.data.constant.model.EffectModel

sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
    data class FramesListWithCategory(val list: List<EffectModel>) : FrameFetchingViewState()

    /** The selected effect was unlocked by a reward. */
    object RemovePro : FrameFetchingViewState()
}
