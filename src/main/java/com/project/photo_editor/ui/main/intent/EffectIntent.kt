package com.project.photo_editor.ui.main.intent

import android.content.Context

/** Requests to the photo editor's view models. */
sealed class EffectIntent {
    /** Build the effects catalogue (for the draft's [editor] when one is opened). */
    data class FetchEffects(val editor: String? = null) : EffectIntent()

    /** Prepare the picked image at [imagePath] for slot [position] of the edited images. */
    data class SingleImageEnhancementAndPlacing(val imagePath: String, val position: Int) : EffectIntent()

    /** Copy the prepared images into the editor's working folder. */
    data class SaveImages(val context: Context) : EffectIntent()
}
