/*
 * Stores the ids of unlocked sticker packs in a proto DataStore file named "stickers", and reads
 * back whether a given id is unlocked. A corrupt file is replaced by the empty default instance.
 */
package com.project.sticker.datastore

import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Holds the ids of the sticker packs a user unlocked (file "stickers"). */
@Keep
class StickerDataStore(private val context: Context) {
    /**
     * Both calls below reach this through the application context, not the context passed in.
     */
    private val Context.dataStore: DataStore<StickerPreferences>
            by dataStore(
                fileName = "stickers",
                serializer = UserPreferencesSerializer,
                corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { StickerPreferences.getDefaultInstance() })
            )

    /**
     * Appends the id without checking for it first, so unlocking the same pack twice stores it
     * twice; contains still reads true.
     */
    suspend fun writeUnlockedId(id: Int) {
        context.applicationContext.dataStore.updateData { it.toBuilder().addUnlocked(id).build() }
    }

    /**
     * Emits again whenever the stored data changes; a caller that needs one answer takes first().
     */
    fun readIsUnlock(id: Int): Flow<Boolean> =
        context.applicationContext.dataStore.data.map { it.unlockedList.contains(id) }
}
