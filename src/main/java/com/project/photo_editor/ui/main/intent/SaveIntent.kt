package com.project.photo_editor.ui.main.intent

import com.project.common.enum_classes.SaveQuality

sealed class SaveIntent {
    /** Write the edited photo at the saving size of [quality]. */
    data class SaveClick(val quality: SaveQuality) : SaveIntent()
}
