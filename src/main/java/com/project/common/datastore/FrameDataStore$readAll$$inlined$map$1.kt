package com.project.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A map over a preferences flow that R8 merged for several readers; [classId] picks the reader.
 * 8: the first-run flag, true until BillingDataStore.writeIsAppOpenFirstTime() has run.
 */
class `FrameDataStore$readAll$$inlined$map$1`(
    private val upstream: Flow<Preferences>,
    private val classId: Int
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            collector.emit(preferences[BillingDataStore.IS_APP_OPEN_FIRST_TIME] ?: true)
        }
    }
}
