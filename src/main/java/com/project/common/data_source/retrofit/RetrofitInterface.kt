/*
 * Declares the Retrofit endpoint that uploads an image for background removal and returns the
 * parsed ImageResponse.
 */
package com.project.common.data_source.retrofit

import com.project.blend_effect.remover.data.model.ImageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RetrofitInterface {
    /**
     * Sends a multipart POST with the image file part and three named text parts. The Call
     * returned must be executed or enqueued before any request is made.
     */
    @Multipart
    @POST("api/remove-bg/")
    fun eraseImageBackgroundCall(
        @Part img:  MultipartBody.Part,
        @Part("rembg") rembg: RequestBody,
        @Part("enhance") enhance:RequestBody,
        @Part("adjustment")  adjustment: RequestBody
    ): Call<ImageResponse>

}
