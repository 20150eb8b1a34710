package com.project.common.datastore

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.project.common.datastore.FramePreferencesOuterClass.FramePreferences
import java.io.InputStream
import java.io.OutputStream

@Keep
object UserPreferencesSerializer : Serializer<FramePreferences> {
    /**
     * Used when no file exists yet and when a read fails to parse.
     */
    override val defaultValue: FramePreferences = FramePreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FramePreferences {
        try {
            return FramePreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            return defaultValue
        }
    }

    override suspend fun writeTo(t: FramePreferences, output: OutputStream)  {
        try {
            t.writeTo(output)
        } catch (_: Exception) {

        }

    }
}
