// Stand-in for the Google Mobile Ads SDK (not served here): an app-open ad that shows nothing.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.StandIn

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null

    /** Shows nothing: the ad is shown, counted and dismissed at once. */
    fun show(activity: Activity) = StandIn.showNothing(fullScreenContentCallback)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            StandIn.load(::AppOpenAd, callback::onAdLoaded, callback::onAdFailedToLoad)
        }
    }
}
