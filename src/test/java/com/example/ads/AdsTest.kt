/*
 * Checks how the screens use app-open, interstitial, rewarded and banner ads under Robolectric.
 * Time is moved forward by idling the main looper and by driving the process lifecycle by hand.
 * The system property admob.standin.fill selects whether ads fill. reset() clears that property
 * and calls unpaid() after every test. App-open shows are counted from log lines and always
 * compared with a count taken beforehand. Some tests set shared Constants flags directly:
 * appIsForeground, ADS_SDK_INITIALIZE and CAN_LOAD_ADS.
 */
package com.example.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.tap
import com.elrodex.newflora.unpaid
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.feature.adapter.FeatureRV
import com.elrodex.newflora.waitFor
import com.google.android.gms.ads.AdView
import com.example.ads.admobs.scripts.AppOpen
import com.example.ads.admobs.scripts.Interstitial
import com.example.ads.admobs.utils.AppOpenListener
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.showRewarded
import com.google.android.gms.ads.AdError
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.editPhoto
import com.project.photo_editor.effects
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import org.junit.After
import com.example.inapp.helpers.Constants as ProConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The ads on the AdMob stand-in, filling or failing, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val serverRule = ServerRule()

    @After
    fun reset() {
        System.clearProperty("admob.standin.fill")
        unpaid()
    }

    /**
     * Runs main-looper tasks that fall due within the given number of seconds of virtual time, so
     * delayed ad callbacks fire without any real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Counts the log lines under the app-open tag that report a shown ad. Tests compare this
     * against a count taken before acting, never against zero.
     */
    private fun appOpensShown() = ShadowLog.getLogsForTag("FAHAD_APP_OPEN").count { it.msg == "Ad showed fullscreen content." }

    /**
     * The app goes to the background and comes back three times, as the process lifecycle reports
     * it. The first start only starts the SDK; a later foreground loads the ad, and the one after shows it.
     */
    private fun backAndForth() {
        // The process lifecycle is cast to LifecycleRegistry so the test can move it by hand. Each
        // round idles 1 second after ON_STOP and 2 seconds after ON_START so the ad work for each
        // event runs.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        repeat(3) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            idle(1)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            idle(2)
        }
    }

    @Test
    fun theAppOpenAdLoadsAtStartAndShowsWhenTheAppComesBack() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = appOpensShown()
        backAndForth()
        assertTrue(appOpensShown() > before)
        // After the last ON_START the app must report itself as being in the foreground.
        assertTrue(Constants.appIsForeground)
    }

    @Test
    fun anAppOpenAdOnScreenIsNotShownAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No ON_START is sent in this test, so the foreground flag is set directly before loading.
        Constants.appIsForeground = true
        val appOpen = AppOpen()
        appOpen.loadAd(main)
        idle(1)
        val before = appOpensShown()
        // The listener asks to show the ad again from inside onAdShown. The count must rise by
        // exactly 1, so a second show request while the first ad is on screen gets refused.
        appOpen.showAdIfAvailable(main, object : AppOpenListener {
            override fun onAdShown() = appOpen.showAdIfAvailable(main, this)
        })
        idle(1)
        assertEquals(before + 1, appOpensShown())
    }

    @Test
    fun adCallersHearBackWhenTheShowFailsTheSdkIsNotStartedOrAdsAreOff() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1)
        Constants.appIsForeground = true
        val answers = mutableListOf<String>()
        val interstitial = Interstitial()
        // Both callbacks are empty. The load only matters because it leaves mInterstitialAd set
        // after one second of idling.
        interstitial.loadInterstitial(main, {}, {})
        idle(1)
        // The loaded ad is kept so its fullScreenContentCallback can be fired by hand below.
        val ad = interstitial.mInterstitialAd!!
        // Only the second callback records an answer, so the "not shown" entry proves that the
        // failed show reached this caller.
        interstitial.showInterstitial(main, {}, { answers += "not shown" }, false)
        // The SDK's answer when the activity is finishing.
        ad.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(0, "The activity is finishing."))

        // ADS_SDK_INITIALIZE is cleared before both the load and the show. The expected answers
        // "loaded" and "rewarded" require both calls to still answer their callers on their
        // success paths.
        Constants.ADS_SDK_INITIALIZE.set(false)
        loadRewarded(main, { answers += "loaded" }, { answers += "failed" })
        // Waiting for the second answer ensures the load's callback has run before showRewarded
        // starts.
        Device.waitUntil { answers.size == 2 }
        Constants.ADS_SDK_INITIALIZE.set(false)
        showRewarded(main, { answers += "rewarded" }, { answers += "failed" })
        Device.waitUntil { answers.size == 3 }
        // With CAN_LOAD_ADS false the load must answer "failed". The finally block restores true
        // even if the call throws, so later tests run with loading allowed.
        Constants.CAN_LOAD_ADS = false
        try {
            main.loadInterstitial({ answers += "loaded" }, { answers += "failed" })
        } finally {
            Constants.CAN_LOAD_ADS = true
        }
        assertEquals(listOf("not shown", "loaded", "rewarded", "failed"), answers)
    }

    @Test
    fun leavingTheEditorsGalleryGoesOnWhetherTheInterstitialFillsOrNot() {
        // Runs once with ads filling and once without. In both cases, pressing back from the
        // gallery must finish the editor.
        for (fill in listOf("true", "false")) {
            System.setProperty("admob.standin.fill", fill)
            val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java).setup().get()
            editor.waitFor<RecyclerView>(R.id.gallery_rv)
            editor.onBackPressedDispatcher.onBackPressed()
            Device.waitUntil { editor.isFinishing }
        }
    }

    @Test
    fun aRewardedAdThatDoesNotFillLeavesTheEffectLocked() {
        System.setProperty("admob.standin.fill", "false")
        val editor = editPhoto()
        // Tapping the effect at adapter position 2 opens a dialog, and its entry 0 is chosen. With
        // no fill, the checks then require that no asset was unlocked and that the effect was not
        // applied.
        tap(effects(editor).findViewHolderForAdapterPosition(2)!!.itemView)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        idle(2)
        assertTrue(ConstantsCommon.rewardedAssetsList.isEmpty())
        val image = editor.findViewById<ZoomableImageView>(R.id.fg_image)!!
        // This passes if either no effect bitmap is set or it is not drawn with MULTIPLY.
        assertTrue(image.effectBitmap == null || image.effectMode != BlendModeCompat.MULTIPLY)
    }

    @Test
    fun theBottomBannerShowsOnlineMovesFromStylesToMyWorkAndIsHiddenOffline() {
        // Each call builds a fresh MainActivity, opens the given tab, and idles 2 seconds so the
        // banner can load.
        fun open(screen: Int): MainActivity {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tap(main.findViewById(screen)!!)
            idle(2)
            return main
        }
        // The banner is read as the first child of ad_container.
        fun ad(main: MainActivity) = main.findViewById<ViewGroup>(R.id.ad_container)!!.getChildAt(0)
        // Styles loads the banner; My Work shows the same one when it resumes.
        val main = open(R.id.stylesFragment)
        val banner = ad(main) as AdView
        tap(main.findViewById(R.id.myWorkFragment)!!)
        idle(2)
        assertTrue(main.findViewById<View>(R.id.banner_container)!!.isShown)
        // My Work must reuse the very same AdView object that Styles loaded, not create a second
        // banner.
        assertSame(banner, ad(main))

        // Once offline, a newly built activity opened on My Work must keep its banner container
        // hidden.
        Device.setOnline(false)
        assertFalse(open(R.id.myWorkFragment).findViewById<View>(R.id.banner_container)!!.isShown)
    }

    @Test
    fun aProUserGetsNeitherTheAppOpenAdNorTheBottomBanner() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Set paid by the test alone, once the app has read the kept flag.
        idle(1)
        // Setting the stored value directly makes isProVersion() report true, which is checked
        // right after the looper runs.
        ProConstants.isProVersion.value = true
        idle(1)
        assertTrue(ProConstants.isProVersion())
        val before = appOpensShown()
        backAndForth()
        // With pro on, three background-and-foreground rounds must add no app-open shows.
        assertEquals(before, appOpensShown())
        tap(main.findViewById(R.id.stylesFragment)!!)
        idle(2)
        assertFalse(main.findViewById<View>(R.id.banner_container)!!.isShown)
    }

    @Test
    fun theFeaturedGridCarriesAnInlineBannerAfterItsFirstTwoFrames() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to featuredFragment through the nav controller instead of tapping a
        // tab.
        main.navController.navigate(R.id.featuredFragment)
        val grid = main.waitFor<RecyclerView>(R.id.most_used_rv) { it.findViewHolderForAdapterPosition(2) != null }
        // The cast fails the test unless the item at position 2, right after the first two frames,
        // is an AdViewHolder.
        val slot = grid.findViewHolderForAdapterPosition(2) as FeatureRV.AdViewHolder
        Device.waitUntil { slot.binding.facebookNativeAdId.adContainer.getChildAt(0) is AdView }
        assertTrue(slot.binding.bannerContainer.isShown)
    }
}
