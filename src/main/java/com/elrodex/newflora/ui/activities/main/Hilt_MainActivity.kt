/*
 * Hooks dependency injection into activity setup. Once a context becomes available, inject reads
 * the frame data store and the app database from the generated component and assigns them to the
 * activity's fields. The injected flag turns later calls into no-ops.
 */
package com.elrodex.newflora.ui.activities.main

import android.content.Context

import androidx.activity.contextaware.OnContextAvailableListener

import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC
import com.elrodex.newflora.utils.Permissions

abstract class Hilt_MainActivity : Permissions() {
    init {
        this.addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                this@Hilt_MainActivity.inject()
            }
        })
    }

    override fun inject() {
        if (!injected) {
            injected = true
            // These casts assume the component is the generated ActivityCImpl and this object is a
            // MainActivity; any other combination throws ClassCastException.
            val injector = generatedComponent() as MainActivity_GeneratedInjector
            (this as MainActivity).frameDataStore =
                (injector as DaggerMyApp_HiltComponents_SingletonC.ActivityCImpl).singletonCImpl.frameDataStoreProvider.get()
            appDatabase = injector.singletonCImpl.appDatabaseProvider.get()
        }
    }
}
