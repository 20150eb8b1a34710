package com.example.inapp.repo.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

private val Context.billingDataStore: DataStore<Preferences> by preferencesDataStore(name = "billing")

/** App-wide flags kept in the "billing" preferences: the pro flag and the first-run flag. */
class BillingDataStore(val context: Context) {

    fun getDataStore(context: Context): DataStore<Preferences> = context.billingDataStore

    suspend fun writeIsPro(isPro: Boolean) {
        getDataStore(context.applicationContext).edit { it[IS_PRO] = isPro }
    }

    /** Marks that the app has been opened once; the first-run flag reads false from then on. */
    suspend fun writeIsAppOpenFirstTime() {
        getDataStore(context.applicationContext).edit { it[IS_APP_OPEN_FIRST_TIME] = false }
    }

    /** True while the higher save qualities are locked (until a rewarded ad unlocks them). */
    suspend fun readAndShowResolutions(): Boolean =
        getDataStore(context.applicationContext).data.first()[SHOW_RESOLUTIONS] ?: true

    suspend fun unlockPremiumIcons() {
        getDataStore(context.applicationContext).edit { it[SHOW_RESOLUTIONS] = false }
    }

    companion object {
        val SHOW_RESOLUTIONS = booleanPreferencesKey("show_resolutions")
        val IS_PRO = booleanPreferencesKey("is_pro")
        val IS_APP_OPEN_FIRST_TIME = booleanPreferencesKey("is_app_open_first_time")
    }
}
