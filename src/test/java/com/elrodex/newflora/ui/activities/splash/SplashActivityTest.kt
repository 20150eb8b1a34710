/*
 * Checks the splash flow in two cases. When an ad is available, the app-open ad must be logged as
 * shown fullscreen, then MainActivity starts and the splash finishes. When no ad fills, the splash
 * must still go on to MainActivity. The first test also reads the app data store to find the
 * first-run flag written as false, and a second splash must then report that it is not a first
 * run.
 */
package com.elrodex.newflora.ui.activities.splash

import android.os.Looper
import com.elrodex.newflora.Device
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.example.ads.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashShowsTheAppOpenAdThenOpensMainAndStoresTheFirstRun() {
        Device.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.stickerDataStore)
        assertNotNull(splash.filterDataStore)

        // Ten seconds of main-looper time lets the ad load, the ad show and the hand-off to
        // MainActivity all run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(ShadowLog.getLogsForTag("FAHAD_APP_OPEN").any { it.msg == "Ad showed fullscreen content." })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        assertNotNull(Robolectric.buildActivity(MainActivity::class.java, next).setup().get().frameDataStore)

        val store = splash.viewModel.appDataStoreRepo
        val firstRun = runBlocking {
            withTimeout(10_000) {
                // Waits for the first stored value of the flag instead of the empty initial state;
                // withTimeout fails the test after ten seconds.
                store.getDataStore(splash).data.first { it[BillingDataStore.IS_APP_OPEN_FIRST_TIME] != null }
            }
        }
        assertEquals(false, firstRun[BillingDataStore.IS_APP_OPEN_FIRST_TIME])

        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(false, second.viewModel.isFirstRun.value)
    }

    @Test
    fun splashGoesOnToMainWhenNoAdFills() {
        Device.start()
        // The fill property is set to false and the cached app-open ad is cleared, so nothing left
        // from an earlier test can be shown; the finally block removes the property for later
        // tests.
        System.setProperty("admob.standin.fill", "false")
        Constants.appOpen.appOpenAd = null
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
            assertEquals(null, Constants.appOpen.appOpenAd)
        } finally {
            System.clearProperty("admob.standin.fill")
        }
    }
}
