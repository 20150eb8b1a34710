/*
 * Groups a mutable list of effect items under one title.
 */
package com.project.blend_effect.constant.model

import androidx.annotation.Keep

@Keep data class EffectModel(

    val frames: MutableList<EffectAllDataModel> = arrayListOf(),
    val title: String

)
