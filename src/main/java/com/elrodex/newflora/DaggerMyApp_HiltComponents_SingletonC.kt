package com.elrodex.newflora

import android.app.Application
import com.example.inapp.core.GoogleBilling
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.common.datastore.FrameDataStore
import com.project.filter.datastore.FilterDataStore
import com.project.sticker.datastore.StickerDataStore
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The composition root that Dagger would generate, written by hand with what the Hilt bases read:
 * one instance of each singleton, reached through its provider.
 */
class DaggerMyApp_HiltComponents_SingletonC private constructor() {

    class SingletonCImpl(val application: Application) {
        val billingDataStoreProvider: Provider<BillingDataStore> = DoubleCheck.provider(Provider { BillingDataStore(application) })
        val frameDataStoreProvider: Provider<FrameDataStore> = DoubleCheck.provider(Provider { FrameDataStore(application) })
        val stickerDataStoreProvider: Provider<StickerDataStore> = DoubleCheck.provider(Provider { StickerDataStore(application) })
        val filterDataStoreProvider: Provider<FilterDataStore> = DoubleCheck.provider(Provider { FilterDataStore(application) })
        val googleBillingProvider: Provider<GoogleBilling> = DoubleCheck.provider(Provider { GoogleBilling(application) })

        fun injectMyApp(app: MyApp) {
            app.billing = googleBillingProvider.get()
            app.billingDataStore = billingDataStoreProvider.get()
        }
    }
}
