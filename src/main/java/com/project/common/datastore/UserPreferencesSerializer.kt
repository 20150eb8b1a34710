/*
 * Converts FramePreferences to and from protobuf bytes for DataStore. Reads fall back to the
 * default instance on bad data, while writes pass any stream error on to DataStore.
 */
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
     * This is also what DataStore serves when no preferences file exists yet.
     */
    override val defaultValue: FramePreferences = FramePreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): FramePreferences {
        try {
            // A corrupt or truncated file yields the empty default instead of an exception, so
            // stored settings are silently reset.
            return FramePreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            return defaultValue
        }
    }

    // A failed write throws, so DataStore fails the update and keeps the preferences it had.
    override suspend fun writeTo(t: FramePreferences, output: OutputStream)  {
        t.writeTo(output)
    }
}
