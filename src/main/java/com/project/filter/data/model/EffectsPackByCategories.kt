/*
 * Groups effect items under a category name; the list can be changed in place.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

@Keep
data class EffectsPackByCategories(
    var catName: String = "",
    val packList: MutableList<EffectsSpecificCategoryDataModel> = mutableListOf()
)
