/*
 * Holds one sticker category as an immutable value whose fields all default to empty or zero.
 */
package com.project.text.data.model

import androidx.annotation.Keep

/**
 * Keep stops build-time minification from removing this class.
 */
@Keep
data class StickersCategoriesModel(
    val access: String = "",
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
