package com.elrodex.newflora

import android.net.ConnectivityManager
import android.os.Looper
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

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

    /** Runs the main thread, in real time too (network and database threads), until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}

/** Whether the billing store keeps the user as pro (MyApp reads it back into the pro flag). */
fun storedPro(): Boolean {
    val store = BillingDataStore(RuntimeEnvironment.getApplication())
    return runBlocking { store.getDataStore(store.context).data.first()[BillingDataStore.IS_PRO] ?: false }
}

/**
 * The user is unpaid again for the next test: the pro flag is static and the billing store keeps
 * it. Each app started in this JVM still writes the flag to that store on its own IO coroutine, so
 * a late "true" can land after a "false": the flag is set back until both stay unpaid a while.
 */
fun unpaid() {
    var unpaidSince = 0L
    Device.waitUntil {
        if (storedPro() || Constants.isProVersion()) {
            Constants.isProVersion.value = false
            unpaidSince = 0L
        } else if (unpaidSince == 0L) unpaidSince = System.currentTimeMillis()
        unpaidSince != 0L && System.currentTimeMillis() - unpaidSince > 1_000
    }
}
