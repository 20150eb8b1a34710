/*
 * Pairs a title with its effect entries, which default to an empty list.
 */
package com.project.photo_editor.data.constant.model

import androidx.annotation.Keep

@Keep
data class EffectModel(
        val frames:MutableList<EffectAllDataModel> = ArrayList(),
        val title:String
)
