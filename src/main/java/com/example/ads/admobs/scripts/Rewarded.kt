/*
 * Keeps one rewarded ad loaded through loadRewarded. showRewarded uses the cached ad, or loads one
 * and then calls itself again. The ad is taken out of the field before it shows, so each loaded ad
 * is shown at most once. While it is on screen, Constants.OTHER_AD_ON_DISPLAY is true.
 */
package com.example.ads.admobs.scripts

import android.app.Activity
import com.example.ads.Constants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.elrodex.garden.photoframe.R

/** Holds at most one loaded rewarded ad. */
class Rewarded {
    var rewardedAd: RewardedAd? = null

    /**
     * Loads with the application context and the ad unit id from a string resource; a success
     * replaces any cached ad, and a failure clears it.
     */
    fun loadRewarded(activity: Activity, adLoaded: () -> Unit, adFailed: () -> Unit) {
        RewardedAd.load(activity.applicationContext, activity.getString(R.string.rewarded), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    adLoaded()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                    adFailed()
                }
            })
    }

    /**
     * Shows the loaded ad, or loads one first. [onReward] runs once the user has earned the
     * reward; [failed] when no ad could be loaded or shown.
     */
    fun showRewarded(activity: Activity, onReward: () -> Unit, failed: () -> Unit) {
        // With nothing cached it loads, and on success calls itself again, which now finds the ad;
        // a failed load calls failed once and does not retry.
        val ad = rewardedAd ?: return loadRewarded(activity, { showRewarded(activity, onReward, failed) }, failed)
        // Cleared before showing, so a second call during this ad loads a new one and does not
        // show the same ad again.
        rewardedAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Constants.OTHER_AD_ON_DISPLAY = true
            }

            override fun onAdDismissedFullScreenContent() {
                Constants.OTHER_AD_ON_DISPLAY = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Constants.OTHER_AD_ON_DISPLAY = false
                failed()
            }
        }
        // onReward runs only from the earned-reward listener; closing the ad early calls neither
        // onReward nor failed.
        ad.show(activity) { onReward() }
    }
}
