/*
 * Walks from MainActivity's drawer to the menu screen and checks where each menu entry leads. The
 * intent started by the drawer's menu entry is replayed into a new MenuActivity. Feedback and more
 * apps must each start their own activity, and the back icon must finish the menu.
 */
package com.elrodex.newflora.ui.activities.menu

import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.tap
import com.elrodex.newflora.ui.activities.feedback.FeedbackActivity
import com.elrodex.newflora.ui.activities.main.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun theDrawersMenuEntryOpensTheMenuWhoseEntriesOpenFeedbackAndTheOtherAppsAndBackReturns() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer must be opened first; waitFor then holds until its menu entry is shown.
        tap(main.findViewById(R.id.menu_btn)!!)
        tap(main.waitFor(R.id.menu_tv))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, intent.component!!.className)

        val menu = Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
        tap(menu.findViewById(R.id.feedback_tv)!!)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // The feedback check already consumed its started intent, so this read sees only the
        // more-apps start.
        tap(menu.findViewById(R.id.more_apps_tv)!!)
        assertEquals(CrossPromoInterstitialAdsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        tap(menu.findViewById(R.id.back_iv)!!)
        assertTrue(menu.isFinishing)
    }
}
