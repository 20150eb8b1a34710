package com.project.text.ui.viewstate

/** What the text editor tells its editor: a tick, an update of one value, or the end of an edit. */
sealed class TextStickersUpdateViewState {
    class Tick(val tag: String) : TextStickersUpdateViewState()
    object Idle : TextStickersUpdateViewState()
    class UpdateFont(val fontName: String, val fontResource: Int) : TextStickersUpdateViewState()
    class UpdateText(val text: String) : TextStickersUpdateViewState()
    class UpdateFontColor(val color: Int) : TextStickersUpdateViewState()
    /** The font colour's opacity as an alpha, 0..255. */
    class UpdateFontColorOpacity(val opacity: Float) : TextStickersUpdateViewState()
    class UpdateBgColor(val color: Int) : TextStickersUpdateViewState()
    /** The background colour's opacity as an alpha, 0..255. */
    class UpdateBgColorOpacity(val opacity: Float) : TextStickersUpdateViewState()
    /** The edit ended without a tick; true when a stored sticker was restored. */
    class Back(val restored: Boolean) : TextStickersUpdateViewState()
}
