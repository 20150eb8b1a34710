/*
 * Checks UserPreferencesSerializer by writing FramePreferences to an in-memory stream and reading
 * it back. Unlocked ids must keep their order, a cleared list must stay empty, an IOException from
 * the output stream must reach the caller, and bytes that don't parse must read as a value with no
 * unlocked ids.
 */
package com.project.common.datastore

import com.project.common.datastore.FramePreferencesOuterClass.FramePreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

class UserPreferencesSerializerTest {

    /**
     * runBlocking lets the test call writeTo and readFrom from plain code. The whole written
     * buffer is then fed back to readFrom.
     */
    private fun roundTrip(preferences: FramePreferences): FramePreferences = runBlocking {
        val out = ByteArrayOutputStream()
        UserPreferencesSerializer.writeTo(preferences, out)
        UserPreferencesSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))
    }

    @Test
    fun unlockedIdsSurviveWriteAndRead() {
        val stored = UserPreferencesSerializer.defaultValue.toBuilder().addUnlocked(7).addUnlocked(42).build()
        assertEquals(listOf(7, 42), roundTrip(stored).unlockedList)
        assertEquals(emptyList<Int>(), roundTrip(stored.toBuilder().clearUnlocked().build()).unlockedList)
    }

    @Test
    fun aFailedWriteIsReported() {
        val full = object : OutputStream() {
            // Every single-byte write throws, so any attempt to write the non-empty preferences
            // fails.
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        val stored = UserPreferencesSerializer.defaultValue.toBuilder().addUnlocked(7).build()
        assertThrows(IOException::class.java) { runBlocking { UserPreferencesSerializer.writeTo(stored, full) } }
    }

    @Test
    fun unreadableFileGivesTheDefault() = runBlocking {
        val read = UserPreferencesSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0A, 0x7F, 0x01)))
        assertEquals(emptyList<Int>(), read.unlockedList)
    }
}
