/*
 * Holds one effect category from the header call; only access lacks a default, so it is the one
 * required constructor argument.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

@Keep
data class EffectsCategoriesModel(
    val access: String,
    val actionbar: String = "",
    val cover: String = "",
    val event: String = "",
    val id: Int = 0,
    val key: String = "",
    val orientation: String = "",
    val parent: String = "",
    val state: String = "",
    val tag_img: String = "",
    val tag_title: String = "",
    val title: String = ""
)
