/*
 * Turns the entity fields SQLite can't hold into column values and back: float arrays and int
 * lists become JSON text through one shared Gson, and bitmaps become PNG bytes. Each converter
 * passes null through as null, so an unset matrix or bitmap is stored as SQL NULL.
 */
package com.project.common.data_source

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import com.google.gson.Gson
import java.io.ByteArrayOutputStream

/** How the drafts tables store matrices and lists (JSON text) and bitmaps (PNG bytes). */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromFloatArray(value: FloatArray?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toFloatArray(value: String?): FloatArray? = value?.let { gson.fromJson(it, FloatArray::class.java) }

    @TypeConverter
    fun fromIntList(value: List<Int>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toIntList(value: String?): List<Int>? = value?.let { gson.fromJson(it, IntArray::class.java).toList() }

    /**
     * PNG is lossless, so Android ignores the quality value of 100 here.
     */
    @TypeConverter
    fun fromBitmap(value: Bitmap?): ByteArray? = value?.let {
        ByteArrayOutputStream().apply { it.compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray()
    }

    @TypeConverter
    fun toBitmap(value: ByteArray?): Bitmap? = value?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
