/*
 * Lets a DataStore persist FilterPreferences as protobuf bytes. Reads parse the stream, and writes
 * hand off to the message's own writeTo. The empty default instance stands in whenever stored
 * bytes cannot be parsed.
 */
package com.project.filter.datastore

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.project.filter.datastore.FilterPreferencesOuterClass.FilterPreferences
import java.io.InputStream
import java.io.OutputStream

@Keep
object UserPreferencesSerializer : Serializer<FilterPreferences> {
    override val defaultValue: FilterPreferences = FilterPreferences.getDefaultInstance()
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun readFrom(input: InputStream): FilterPreferences {
        try {
            return FilterPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            return defaultValue
        }
    }
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun writeTo(t: FilterPreferences, output: OutputStream) = t.writeTo(output)
}
