/*
 * Groups sticker pack entries under a category name; the name and list stay changeable.
 */
package com.project.text.data.model

import androidx.annotation.Keep

@Keep
data class StickersPackByCategories(
    var catName: String = "",
    val packList: MutableList<StickersSpecificCategoryDataModel> = mutableListOf(),
)
