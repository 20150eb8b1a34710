package com.project.text.ui.viewstate

/**
 * Sealed, so a when over this type only has to cover Tick.
 */
sealed class TextStickersUpdateViewState {
    class Tick(val tag: String) : TextStickersUpdateViewState()
}
