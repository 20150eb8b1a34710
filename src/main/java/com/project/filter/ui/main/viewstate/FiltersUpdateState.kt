package com.project.filter.ui.main.viewstate

sealed class FiltersUpdateState {
    object Idle : FiltersUpdateState()
    object UpdateUI : FiltersUpdateState()

    /** The editor selected the image at [position]. */
    class UpdateLastState(val position: Int, val imagePath: String) : FiltersUpdateState()
}
