package com.project.blend_effect.ui.main.intent

import com.project.common.enum_classes.SaveQuality

/** Requests to the blend editor's save. */
sealed class SaveIntent {
    class SaveClick(val quality: SaveQuality) : SaveIntent()
}
