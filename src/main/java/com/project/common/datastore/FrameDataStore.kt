/*
 * Keeps the unlocked ids as a repeated int field of a protobuf message in DataStore.
 * writeUnlockedId appends one id, and readIsUnlock watches for a given id.
 */
package com.project.common.datastore

import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.project.common.datastore.FramePreferencesOuterClass.FramePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Ids of the frames and effects a user unlocked with a reward, kept in the "frames" DataStore. */
@Keep
class FrameDataStore(private val context: Context) {
    /**
     * A corrupt file is replaced by the empty default message, so every id reads as locked again.
     */
    private val Context.dataStore: DataStore<FramePreferences>
            by dataStore(
                fileName = "frames",
                serializer = UserPreferencesSerializer,
                corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = {
                    FramePreferences.getDefaultInstance()
                })
            )

    suspend fun writeUnlockedId(id: Int) {
        // There is no duplicate check: writing an id twice stores it twice, and readIsUnlock still
        // reports that id as true.
        context.applicationContext.dataStore.updateData { it.toBuilder().addUnlocked(id).build() }
    }

    fun readIsUnlock(id: Int): Flow<Boolean> =
        context.applicationContext.dataStore.data.map { it.unlockedList.contains(id) }
}
