package com.brivatec.collage.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.collage.ui.models.CollageBorders

/** The collage editor's state: the borders being edited and the menu's update events to the collage. */
class CollageViewModel : ViewModel() {
    /** The borders as they were when the menu opened. */
    var lastStateCollageModel: CollageBorders? = null
    var currentCollageBordersModel: CollageBorders? = null
        private set
    val _collageUpdatesLiveData = MutableLiveData<CollageMenuUpdateViewState>()

    /** Takes [model] as the current borders and tells the collage their colour and opacity. */
    @JvmName("updateCurrentCollageBordersModel")
    fun setCurrentCollageBordersModel(model: CollageBorders) {
        currentCollageBordersModel = model
        _collageUpdatesLiveData.value = CollageMenuUpdateViewState.UpdateBorderColor(model.borderBgColor)
        _collageUpdatesLiveData.value = CollageMenuUpdateViewState.UpdateBorderColorOpacity(model.borderBgColorOpacity)
    }
}
