/*
 * Starts app-wide services when the process is created: it marks the app active, attaches one
 * AppObserver to both the process and activity lifecycles, and hands Firebase Analytics to
 * billing. It also keeps the pro flag and the stored "is_pro" preference in step, writing each
 * flag change to the data store and pushing each stored value back into the flag.
 */
package com.elrodex.newflora

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import com.example.ads.Constants
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elrodex.newflora.utils.AppObserver
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.project.common.utils.firebaseAnalytics

@HiltAndroidApp
class MyApp : Hilt_MyApp() {
    @Inject
    lateinit var billing: GoogleBilling

    @Inject
    lateinit var billingDataStore: BillingDataStore

    override fun onCreate() {
        super.onCreate()
        Constants.appIsActive = true
        val appObserver = AppObserver(Constants.appOpen, this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appObserver)

        registerActivityLifecycleCallbacks(appObserver)
        // Any exception from Firebase setup is swallowed, so startup continues without analytics.
        try {
            firebaseAnalytics = Firebase.analytics
            // Checking isInitialized avoids the exception a lateinit read throws before injection.
            if(this::billing.isInitialized)
            billing.firebaseAnalytics = firebaseAnalytics
        } catch (_: Exception) {

        }

        // Persist every change of the pro flag
        com.example.inapp.helpers.Constants.isProVersion.observeForever { isPro ->
            GlobalScope.launch(Dispatchers.IO) {
                billingDataStore.writeIsPro(isPro)
            }
        }
        // A missing "is_pro" key reads as false, so the flag stays non-pro until true is stored.
        billingDataStore.getDataStore(billingDataStore.context.applicationContext).data
            .map { preferences -> preferences[booleanPreferencesKey("is_pro")] ?: false }
            .asLiveData().observeForever {
                com.example.inapp.helpers.Constants.isProVersion.value = it
            }
    }
}
