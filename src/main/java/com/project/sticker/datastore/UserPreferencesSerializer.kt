/*
 * The DataStore serializer for the unlocked-pack proto: it parses the whole stream, and writes the
 * message straight to the output.
 */
package com.project.sticker.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the unlocked sticker packs; an unreadable file reads as none unlocked. */
object UserPreferencesSerializer : Serializer<StickerPreferences> {
    override val defaultValue: StickerPreferences = StickerPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): StickerPreferences =
        try {
            StickerPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only parse errors fall back to the default here; any other IOException still reaches
            // DataStore.
            defaultValue
        }

    override suspend fun writeTo(t: StickerPreferences, output: OutputStream) = t.writeTo(output)
}
