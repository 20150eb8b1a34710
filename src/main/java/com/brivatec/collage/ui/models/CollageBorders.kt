/*
 * Holds mutable collage styling settings: border color with its opacity and palette position,
 * border thickness, padding, corner radius, and the chosen template, style, background, piece
 * count, theme and type.
 */
package com.brivatec.collage.ui.models

import android.graphics.Color
import androidx.annotation.Keep
import com.project.common.utils.enums.CollageStyle

@Keep
data class CollageBorders(
    var borderBgColor: Int = Color.parseColor("#696EFE"),
    var borderBgColorPosition: Int = -1,
    var borderBgColorOpacity: Float = 1f,
    var borderSize: Float = 0f,
    var padding: Float = 10f,
    var borderRadius: Float = 15f,
    var templatePosition: Int = 0,
    var collageStyle: CollageStyle = CollageStyle.REGULAR,
    var collageBG: String = "",
    var pieces : Int = 0,
    var theme : Int = 0,
    var collageType: Int = 0
)
