/*
 * Opens the cross-promotion interstitial from MenuActivity's More apps item. It checks the
 * promoted title, the store intent behind install, closing, and answers served from the cache once
 * the server is stopped or the device is offline. promo() builds the activity from the intent the
 * menu started, so each call runs the whole path from the menu again.
 */
package com.example.ads.crosspromo

import android.content.Intent
import android.widget.TextView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.tap
import com.elrodex.newflora.ui.activities.menu.MenuActivity
import com.elrodex.newflora.waitFor
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cross-promotion interstitial from the menu's More apps, and the cache its answers go through. */
@RunWith(RobolectricTestRunner::class)
class CrossPromoTest {
    @get:Rule
    val serverRule = ServerRule()

    private fun promo(): CrossPromoInterstitialAdsActivity {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        tap(menu.findViewById(R.id.more_apps_tv)!!)
        // The intent the menu started is passed through unchanged, so the activity receives
        // whatever the menu put in it.
        return Robolectric.buildActivity(CrossPromoInterstitialAdsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    private fun CrossPromoInterstitialAdsActivity.promoted() = waitFor<TextView>(R.id.promo_title_tv) { it.text.isNotEmpty() }.text.toString()

    @Test
    fun thePromotedAppLeadsToItsStorePageAndOfflineItComesFromTheCache() {
        val first = promo()
        assertEquals("Collage Maker", first.promoted())
        tap(first.findViewById(R.id.install_btn)!!)
        val store = shadowOf(first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Install must open a market details link with ACTION_VIEW.
        assertEquals("market://details?id=com.example.collagemaker", store.dataString)
        tap(first.findViewById(R.id.close_iv)!!)
        assertTrue(first.isFinishing)

        // With the server stopped and the device offline, the cached answer from the first open is
        // the only possible source of the title.
        serverRule.server.stop()
        Device.setOnline(false)
        assertEquals("Collage Maker", promo().promoted())
    }

    @Test
    fun onlineAnAnswerOfTheLastHourComesFromTheCacheWithoutAskingTheServer() {
        // The first open fills the cache. The second one, still online but with the server
        // stopped, must show the same title.
        assertEquals("Collage Maker", promo().promoted())
        serverRule.server.stop()
        assertEquals("Collage Maker", promo().promoted())
    }

    @Test
    fun offlineWithNothingCachedThereIsNothingToPromote() {
        Device.setOnline(false)
        val activity = promo()
        // With no network and nothing cached, the activity must finish by itself.
        Device.waitUntil { activity.isFinishing }
    }
}
