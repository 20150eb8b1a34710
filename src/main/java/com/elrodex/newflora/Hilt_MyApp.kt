package com.elrodex.newflora

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's application base: it owns the singleton component and injects MyApp before
 * MyApp.onCreate goes on.
 */
abstract class Hilt_MyApp : Application(), GeneratedComponentManager<Any> {
    private var injected = false

    private val component by lazy { DaggerMyApp_HiltComponents_SingletonC.SingletonCImpl(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        if (!injected) {
            injected = true
            component.injectMyApp(this as MyApp)
        }
        super.onCreate()
    }
}
