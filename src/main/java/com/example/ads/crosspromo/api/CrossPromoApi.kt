package com.example.ads.crosspromo.api

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET

/** The cross-promotion list of the maker's other apps (served at the content server's address). */
interface CrossPromoApi {
    @GET("api/cross-promo/")
    fun apps(): Call<List<CrossPromoApp>>
}

/** One promoted app: its name, icon and store package. */
data class CrossPromoApp(
    val title: String,
    val icon: String,
    @SerializedName("package") val packageName: String,
)
