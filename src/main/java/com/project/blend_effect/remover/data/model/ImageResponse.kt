/*
 * Gson reads the JSON field image_url into a nullable url string.
 */
package com.project.blend_effect.remover.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep data class ImageResponse (

    @SerializedName("image_url") val url: String?

)
