/*
 * Gson model of category paging fields with defaults; no field has @Expose, so a Gson requiring
 * @Expose skips all of them.
 */
package com.project.filter.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HeaderResultModel(
    @SerializedName("cat_id")
    var cat_id: Int? = 0,
    @SerializedName("access")
    var access: String? = "21",
    @SerializedName("index")
    var index: String? = "0",
    @SerializedName("limit")
    var limit: String? = "100"
)
