package com.example.ads.admobs.utils

import android.app.Activity
import com.example.ads.Constants
import com.example.ads.admobs.scripts.Interstitial
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Callback of an interstitial shown from [interstitial]: the ad is used once, and the flow goes
 * on through [loadedAction] when it closes or cannot show. Unless it came from the counted
 * interstitial, the next one is loaded after it.
 */
class InterstitialFullScreenCallback(
    private val loadedAction: () -> Unit,
    private val interstitial: Interstitial,
    private val isFromInterstitial: Boolean,
    private val activity: Activity,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        Constants.OTHER_AD_ON_DISPLAY = true
    }

    override fun onAdDismissedFullScreenContent() = finish()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()

    private fun finish() {
        Constants.OTHER_AD_ON_DISPLAY = false
        interstitial.mInterstitialAd = null
        loadedAction()
        if (!isFromInterstitial) interstitial.loadInterstitial(activity.applicationContext, {}, {})
    }
}
