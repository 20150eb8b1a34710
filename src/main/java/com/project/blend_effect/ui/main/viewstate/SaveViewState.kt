package com.project.blend_effect.ui.main.viewstate

/** What became of a save: the save panel closed, the picture written (its address), or an error. */
sealed class SaveViewState {
    object Back : SaveViewState()
    class Saved(val path: String) : SaveViewState()
    class Error(val message: String) : SaveViewState()
}
