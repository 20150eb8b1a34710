/*
 * Turns GetFeatureScreenQuery.Frame values into JSON text for Room's TEXT column and back again,
 * using Gson. Both directions map null to null and return null when Gson throws. Each call builds
 * a fresh Gson with the custom FramesFilesKeyChoices adapter.
 */
package com.project.common.repo.room.helper

import androidx.annotation.Keep
import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.project.common.utils.enums.serializers.FramesFilesKeyChoicesDeserializer
import com.elrodex.newflora.GetFeatureScreenQuery
import com.elrodex.newflora.type.FramesFilesKeyChoices

@Keep
object FavouriteTypeConverter {

    @TypeConverter
    fun fromJson(value: String?): GetFeatureScreenQuery.Frame? {
        if (value == null) return null
        val gson =
            GsonBuilder().registerTypeAdapter(FramesFilesKeyChoices::class.java, FramesFilesKeyChoicesDeserializer()).create()
        // A parse failure returns null, so a corrupt row reads as a null frame instead of
        // throwing.
        return try {
            gson.fromJson(value, object : TypeToken<GetFeatureScreenQuery.Frame>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toJson(frame: Any?): String? {
        if (frame == null) return null
        val gson =
            GsonBuilder().registerTypeAdapter(FramesFilesKeyChoices::class.java, FramesFilesKeyChoicesDeserializer()).create()
        return try {
            gson.toJson(frame)
        } catch (e: Exception) {
            null
        }
    }
}
