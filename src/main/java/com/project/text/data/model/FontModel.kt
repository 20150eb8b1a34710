package com.project.text.data.model

import androidx.annotation.Keep

/** A font of the font list: its name, its bundled font resource, and whether it is bundled. */
@Keep
data class FontModel(val name: String, val fontResource: Int, val offline: Boolean)
