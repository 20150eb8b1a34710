/*
 * Loads and shows one AdMob interstitial at a time, keeping the loaded ad in mInterstitialAd and
 * the result of the latest load in adLoadFailed. loadInterstitial fills mInterstitialAd through
 * the SDK callback, and showInterstitial displays it. When the ad is closed or fails to show, the
 * held ad is cleared and Constants.OTHER_AD_ON_DISPLAY is reset. If reload is true, a new load is
 * then scheduled five seconds later on the main looper. Callers must load before showing, or show
 * only reports failure.
 */
package com.example.ads.admobs.scripts

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.ads.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.elrodex.garden.photoframe.R
import kotlin.time.Duration.Companion.seconds

class Interstitial {

    /**
     * True only after the most recent load failed; a new load resets it to false, so
     * showInterstitial can tell a failed load from one still pending or never started.
     */
    var adLoadFailed = false
    var mInterstitialAd: InterstitialAd? = null

    fun loadInterstitial(
        context: Context,
        adLoaded: (() -> Unit),
        adFailed: (() -> Unit)
    ) {
        // While an ad is held, the call does nothing and neither adLoaded nor adFailed runs.
        if (mInterstitialAd == null) {

            adLoadFailed = false
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context.applicationContext, context.getString(R.string.interstitial), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                        adLoadFailed = true
                        adFailed()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        adLoadFailed = false
                        adLoaded()
                    }
                })
        }
    }


    fun showInterstitial(
        activity: Activity,
        loadedAction: (() -> Unit),
        failedAction: (() -> Unit),
        reload: Boolean
    ) {

        if (mInterstitialAd != null) {

            // The callback is attached right before show, so each showing uses this call's actions
            // and reload setting.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("TAG", "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Constants.OTHER_AD_ON_DISPLAY=false
                    // loadedAction runs once the user closes the ad, not when it appears.
                    loadedAction()
                    Log.d("TAG", "Ad dismissed fullscreen content.")
                    // Clearing the reference is what lets loadInterstitial request a new ad, since
                    // it only loads when this is null.
                    mInterstitialAd = null
                    if (reload) {
                        // The reload passes empty callbacks, so no caller hears its outcome;
                        // 5.seconds.inWholeMilliseconds gives 5000.
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadInterstitial(activity.applicationContext,{},{})
                        }, 5.seconds.inWholeMilliseconds)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Constants.OTHER_AD_ON_DISPLAY=false
                    Log.e("TAG", "Ad failed to show fullscreen content.")
                    mInterstitialAd = null
                    failedAction()
                    if (reload) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadInterstitial(activity.applicationContext,{},{})
                        }, 5.seconds.inWholeMilliseconds)
                    }
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("TAG", "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Constants.OTHER_AD_ON_DISPLAY=true
                    Log.d("TAG", "Ad showed fullscreen content.")
                }
            }

            mInterstitialAd?.show(activity)
        } else if (adLoadFailed){
            // This retries the load at once with empty callbacks, whatever reload says, then
            // reports failure now because no ad is available.
            loadInterstitial(activity.applicationContext, {

            }, {

            })
            failedAction()

        }else {
            // This covers a load still in flight or never started.
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            failedAction()
        }
    }


}
