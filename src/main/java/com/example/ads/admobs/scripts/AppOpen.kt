/*
 * Loads and shows one app-open ad at a time. The loaded ad and the loading and showing flags are
 * state shared by loadAd, showAdIfAvailable and the full-screen callback. loadAd starts a request
 * only when no ad is held or loading and Constants.appIsForeground is true; a failed load sets
 * Constants.needToLoadAppOpen again. showAdIfAvailable needs a finished load: it checks the global
 * other-ad flag and its own state, binds a callback to the caller's listener, then shows.
 * Dismissal or a failed show drops the held ad, so loadAd must run again before the next show.
 */
package com.example.ads.admobs.scripts

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.ads.Constants
import com.example.ads.admobs.utils.AppOpenListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.elrodex.garden.photoframe.R

class AppOpen {

    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false

    interface OnShowAdCompleteListener : AppOpenListener

    fun loadAd(context: Context) {
        // The flag is cleared on every entry, even when the guard below returns early; only a
        // failed load sets it back to true.
        Constants.needToLoadAppOpen = false
        // A call while a request is pending or an ad is held does nothing, so a held ad is never
        // replaced by a new one.
        if (isLoadingAd || appOpenAd != null) {
            return
        }
        Log.i("OPENALLAPP", "loadAd: in function ")

        isLoadingAd = true
        val request = AdRequest.Builder().build()
        // In the background no request is made, and isLoadingAd is reset at once so later calls
        // are not blocked by the guard above.
        if (Constants.appIsForeground) {

            AppOpenAd.load(
                context, context.getString(R.string.app_open), request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.d("FAHAD_APP_OPEN", "Ad was loaded.")
                        // Storing the ad and clearing isLoadingAd is what lets showAdIfAvailable
                        // get past its loading and null checks.
                        appOpenAd = ad
                        isLoadingAd = false
                        ad.onPaidEventListener =
                            OnPaidEventListener { }
                    }
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d("FAHAD_APP_OPEN", loadAdError.message)
                        isLoadingAd = false
                        Constants.needToLoadAppOpen = true
                    }
                })

        } else {
            // Nothing is loading while the app is in the background.
            isLoadingAd = false
        }
    }


    fun showAdIfAvailable(
        activity: Activity,
        listener: AppOpenListener
    ) {

        // This return and the isShowingAd return below call no listener method, so the caller gets
        // no callback in those two cases.
        if (Constants.OTHER_AD_ON_DISPLAY) {
            Log.d("FAHAD_APP_OPEN", "The other ad is already showing.")
            Log.d("FAHAD_APP_OPEN", "The other ad is already showing.")
            return
        }


        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d("FAHAD_APP_OPEN", "The app open ad is already showing.")
            Log.d("OPENSPLASHTESTING", "The app open ad is already showing.")
            return

        }

        // If the app open ad is still loading, report the failure to the callback.
        if (isLoadingAd) {
            Log.d("FAHAD_APP_OPEN", "The app open ad is loading ad.")
            Log.d("OPENSPLASHTESTING", "The app open ad is loading ad.")
            listener.onAdFailed()
            return
        }

        if (appOpenAd == null) {
            Log.d("FAHAD_APP_OPEN", "The app open ad is not ready yet.")
            Log.d("OPENSPLASHTESTING", "The app open ad is not ready yet.")
            listener.onAdFailed()
            return
        }

        // The callback is replaced on each call, so events from this show go to this caller's
        // listener.
        appOpenAd?.fullScreenContentCallback = fullScreenCallback(listener)

        // show returns Unit, so the elvis branch runs only if appOpenAd is null here, which the
        // check above rules out.
        appOpenAd?.show(activity) ?: listener.onAdFailed()
    }

    private fun fullScreenCallback(
        listener: AppOpenListener
    ) = object : FullScreenContentCallback() {
        // The listener is told before the state is cleared; setting appOpenAd to null means the
        // next show needs a new loadAd.
        override fun onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            listener.onShowAdComplete()
            Log.d("FAHAD_APP_OPEN", "Ad dismissed fullscreen content.")
            appOpenAd = null
            isShowingAd = false
            Log.d("OPENSPLASHTESTING", "dismiss app open")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            Log.d("FAHAD_APP_OPEN", "Ad failed to show fullscreen content.")
            Log.d("OPENSPLASHTESTING", "show app open")
            appOpenAd = null
            isShowingAd = false
            listener.onAdFailed()
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            Log.d("FAHAD_APP_OPEN", "Ad recorded an impression.")
            listener.onAdImpression()
        }

        override fun onAdClicked() {
            listener.onAdClicked()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d("FAHAD_APP_OPEN", "Ad showed fullscreen content.")
            Log.d("OPENSPLASHTESTING", "showd app open")
            // isShowingAd becomes true only here, not when show is called, so a second
            // showAdIfAvailable before this callback is not stopped by that flag.
            isShowingAd = true
            listener.onAdShown()
        }
    }
}
