/*
 * Request fields serialized by Gson, each with a string default; only app lacks @Expose, so a Gson
 * built to require @Expose leaves app out of its JSON.
 */
package com.project.filter.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class HeaderModel(
    @Expose
    @SerializedName("option")
    var option: String? = "",
    @Expose
    @SerializedName("index")
    var index: String? = "0",
    @Expose
    @SerializedName("limit")
    var limit: String? = "100",
    @Expose
    @SerializedName("trending")
    var trending: String? = "1",
    @Expose
    @SerializedName("common")
    var common: String? = "1",
    @SerializedName("app")
    var app: String = "21"
)
