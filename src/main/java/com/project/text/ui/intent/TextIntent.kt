package com.project.text.ui.intent

/** What the text panel asks of StickerTextViewModel. */
abstract class TextIntent {
    /** Load the sticker [textStickerPosTag] for editing (blank for a new one), starting from [text]. */
    class GetTextStickerData(val textStickerPosTag: String, val text: String) : TextIntent()
}
