/*
 * Holds one effect entry's settings as plain strings, ids and a float array, each defaulting to
 * empty or zero so the class can be built with no arguments.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

/**
 * Only constructor properties take part in the generated equals, hashCode, copy and toString;
 * colorList, being a FloatArray, is compared there by reference rather than by content.
 */
@Keep
data class EffectsSpecificCategoryDataModel(
    val access: String = "",
    val cat_id: Int = 0,
    var cover: String = "",
    var iconUrl: String = "",
    var dimension: String = "",
    val editor: String = "",
    val event: String = "",
    var i_mask: String = "",
    var id: Int = 0,
    var im_blend: String = "",
    val img_picker: String = "",
    val index: Int = 0,
    val intensity: String = "",
    var mask_bg: String = "",
    val mask_type: String = "",
    var o_mask: String = "",
    var om_blend: String = "",
    val orientation: String = "",
    val rule: String = "",
    var state: String = "",
    var tag_img: String = "",
    var tag_title: String = "",
    var title: String = "",
    val user_img: String = "",
    val variant: String = "",
    var colorList: FloatArray = FloatArray(0),
) {
    /**
     * Declared in the body, so copy() resets it to 0 and equality ignores it.
     */
    var positionInList: Int = 0
}
