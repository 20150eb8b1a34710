/*
 * Holds one effect entry with its source, titles, placeholder and blend mode, each field having a
 * default; @Keep protects it from code shrinking.
 */
package com.project.photo_editor.data.constant.model

import androidx.annotation.Keep
import androidx.core.graphics.BlendModeCompat

@Keep
data class EffectAllDataModel(
    var dividerPosition: Int = -1,
    val fileLink: Any = "",
    val tabPosition: Int = 0,
    var frameTitle: String = "",
    var id: Long = -1,
    var obj: EffectAllDataModel? = null,
    var tag_title: String = "",
    var placeholder: Int =0,
    var effectOption: BlendModeCompat = BlendModeCompat.OVERLAY
)
