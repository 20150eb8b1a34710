/*
 * Retrofit endpoints that POST a HeaderModel to get effect categories, or a HeaderResultModel to
 * get one category's effects, each returning an unexecuted Call.
 */
package com.project.filter.data.api

import androidx.annotation.Keep

import com.project.filter.data.model.EffectsCategoriesModel
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.data.model.HeaderModel
import com.project.filter.data.model.HeaderResultModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Kept from shrinking because Retrofit reads these methods and annotations at runtime.
 */
@Keep
interface APIUserInterFaceFilters {
    @POST("api/getEffectHeader")
    fun getEffectsCategories(@Body effectsHeader: HeaderModel): Call<List<EffectsCategoriesModel>>

    @POST("api/getEffectBody")
    fun getSpecificEffectCategoriesData(@Body effectsBody: HeaderResultModel): Call<List<EffectsSpecificCategoryDataModel>>
}
