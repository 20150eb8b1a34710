package com.elrodex.newflora

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What a device does around the app that Robolectric leaves out: it starts the library start-up
 * provider of the manifest (the process lifecycle) and has an internet connection, or none.
 */
object Device {
    fun start(online: Boolean = true) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elrodex.garden.photoframe.androidx-startup")
        setOnline(online)
    }

    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
