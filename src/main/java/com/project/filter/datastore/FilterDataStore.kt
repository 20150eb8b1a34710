/*
 * Stores unlocked filter ids in a proto DataStore file named "filters", with operations to add an
 * id, watch one id, and clear all ids. Writes go through updateData, which applies each change to
 * the latest stored value. Active readers then get a new emission. Add and clear swallow any
 * exception and leave stored data unchanged.
 */
package com.project.filter.datastore

import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.project.filter.datastore.FilterPreferencesOuterClass.FilterPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Keep
class FilterDataStore(private val context: Context){
    /**
     * A file that fails to parse is replaced with the empty default instance, so reads and writes
     * do not throw.
     */
    private val Context.dataStore: DataStore<FilterPreferences>
            by dataStore(
                fileName = "filters",
                serializer = UserPreferencesSerializer,
                corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = {
                    FilterPreferences.getDefaultInstance()
                })
            )

    suspend fun writeUnlockedId(id : Int) {
        try {
            context.applicationContext.dataStore.updateData {
                // addUnlocked appends without checking for duplicates, so writing the same id
                // twice stores it twice; the lookup still gives true.
                it.toBuilder().addUnlocked(id).build()
            }
        }
        catch(_ : Exception){

        }
    }

    fun readIsUnlock(id : Int): Flow<Boolean>? {
        try {
            val preference = context.applicationContext.dataStore.data
            return object : Flow<Boolean> {
                override suspend fun collect(collector: FlowCollector<Boolean>) {
                    // Emits once per stored value, repeats included. For example, a stored list of
                    // [3, 7] gives true for id 7 and false for id 5, and an empty list gives
                    // false.
                    preference.collect { preferences ->
                        collector.emit(preferences.let {
                            if(it.unlockedList!=null)
                                if(it.unlockedList.isNotEmpty())
                                    it.unlockedList.contains(id)
                                else false
                            else false
                        })
                    }
                }

            }
        }
        catch (_: Exception){
        }
        return null
    }

    suspend fun clearFilterUnlockData() {
        try {
            // Removes every stored id, so any active readIsUnlock flow then emits false.
            context.applicationContext.dataStore.updateData { preferences ->
                preferences.toBuilder()
                    .clearUnlocked()
                    .build()
            }
        } catch (_: Exception) {
        }
    }
}
