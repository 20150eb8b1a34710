/*
 * The menu screen wires three taps, each on a view that must exist in activity_menu or the !!
 * throws. Back goes through the back dispatcher, so registered callbacks run first; feedback opens
 * FeedbackActivity, and more apps opens the cross-promo interstitial screen. None of the three
 * passes extras or waits for a result.
 */
package com.elrodex.newflora.ui.activities.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.feedback.FeedbackActivity
import com.elrodex.newflora.utils.Hilt_Permissions
import com.example.ads.crosspromo.scripts.CrossPromoInterstitialAdsActivity
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

/** The menu screen (from the main screen's drawer): feedback and the maker's other apps; back returns. */
@AndroidEntryPoint
class MenuActivity : Hilt_Permissions(5) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        findViewById<View>(R.id.back_iv)!!.setOnSingleClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.feedback_tv)!!.setOnSingleClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
        findViewById<View>(R.id.more_apps_tv)!!.setOnSingleClickListener {
            startActivity(Intent(this, CrossPromoInterstitialAdsActivity::class.java))
        }
    }
}
