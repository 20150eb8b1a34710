package com.brivatec.collage.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.collage.irregular.model.FrameTemplates
import com.brivatec.collage.templates.slants.SlantLayoutHelper
import com.brivatec.collage.templates.straights.StraightLayoutHelper
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.collage.ui.models.CollageBorders
import com.brivatec.collage.ui.models.CollageTemplates
import com.project.common.utils.enums.CollageStyle

/** The collage editor's state: the templates, the borders being edited and the menu's update events to the collage. */
class CollageViewModel : ViewModel() {
    /** The borders as they were when the menu opened; cross and back bring them back. */
    var lastStateCollageModel: CollageBorders? = null
    var currentCollageBordersModel: CollageBorders? = null
        private set
    val _collageUpdatesLiveData = MutableLiveData<CollageMenuUpdateViewState>(CollageMenuUpdateViewState.Idle)
    val updateUiLiveData: LiveData<String> = MutableLiveData()

    /** True while the menu is open; the editor hides it when a tick or cross closes it. */
    val menuOpen = MutableLiveData(false)
    var isFirstRun = true

    /** The number of photos in the collage; every template has this many pieces. */
    var layoutSize = 0
    val allTemplateList = ArrayList<CollageTemplates>()
    val _allTemplateList = MutableLiveData<ArrayList<CollageTemplates>>()

    /** Takes [model] as the current borders and tells the collage their colour and opacity. */
    @JvmName("updateCurrentCollageBordersModel")
    fun setCurrentCollageBordersModel(model: CollageBorders) {
        currentCollageBordersModel = model
        _collageUpdatesLiveData.value = CollageMenuUpdateViewState.UpdateBorderColor(model.borderBgColor)
        _collageUpdatesLiveData.value = CollageMenuUpdateViewState.UpdateBorderColorOpacity(model.borderBgColorOpacity)
    }

    /** The state the menu opened with, kept once per opening. */
    @JvmName("keepLastStateCollageModel")
    fun getLastStateCollageModel(): CollageBorders? {
        if (lastStateCollageModel == null) lastStateCollageModel = currentCollageBordersModel?.copy()
        return lastStateCollageModel
    }

    /** Fills the template list for [count] photos: the slant layouts, the straight ones, then the irregular frames. */
    fun loadTemplates(count: Int) {
        layoutSize = count
        allTemplateList.clear()
        SlantLayoutHelper.getAllThemeLayout(count).forEach { allTemplateList += CollageTemplates(it, CollageStyle.REGULAR) }
        StraightLayoutHelper.getAllThemeLayout(count).forEach { allTemplateList += CollageTemplates(it, CollageStyle.REGULAR) }
        FrameTemplates.forCount(count).forEach { allTemplateList += CollageTemplates(it, CollageStyle.IRREGULAR) }
        _allTemplateList.value = allTemplateList
    }

    fun resetViewState() {
        _collageUpdatesLiveData.value = CollageMenuUpdateViewState.Idle
    }

    /** Cross or back: the collage goes back to the state before the menu opened, and the menu closes. */
    fun back() {
        lastStateCollageModel?.let { last ->
            currentCollageBordersModel = last.copy()
            _collageUpdatesLiveData.value = CollageMenuUpdateViewState.ResetLastStateOfCollage(last)
        }
        lastStateCollageModel = null
        menuOpen.value = false
    }

    /** Tick: the current state is kept; with [close] the menu closes. */
    fun tick(close: Boolean) {
        lastStateCollageModel = if (close) null else currentCollageBordersModel?.copy()
        if (close) menuOpen.value = false
    }
}
