package com.project.photo_editor.ui.main.viewstate

/** The save panel's outcome. */
sealed class SaveViewState {
    /** The panel was closed without saving. */
    object Back : SaveViewState()

    /** The photo was written; [path] is its address in the gallery. */
    data class Saved(val path: String) : SaveViewState()

    data class Error(val message: String) : SaveViewState()
}
