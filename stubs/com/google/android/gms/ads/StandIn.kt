// Stand-in for the Google Mobile Ads SDK (not served here). Every load either fills with an ad
// that shows nothing or fails with "no fill", as the system property admob.standin.fill says
// (true by default); callbacks are posted to the main thread as the SDK's are.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object StandIn {
    const val ERROR_CODE_NO_FILL = 3

    val fills: Boolean get() = System.getProperty("admob.standin.fill", "true").toBoolean()

    fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    fun noFill() = LoadAdError(ERROR_CODE_NO_FILL, "No fill.")

    /** Answers a load with a new [ad] or with "no fill". */
    fun <T> load(ad: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) = post {
        if (fills) loaded(ad()) else failed(noFill())
    }

    /** A full-screen ad with nothing to show: shown, counted and dismissed at once. */
    fun showNothing(callback: FullScreenContentCallback?) = post {
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        callback?.onAdDismissedFullScreenContent()
    }
}
