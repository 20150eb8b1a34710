/*
 * Gates and drives the app's AdMob formats (app open, interstitial, rewarded, adaptive and inline
 * banners, native) behind shared checks on network, pro status, foreground state and flags held in
 * Constants. Each loader or shower first checks that the Mobile Ads SDK is flagged as initialized.
 * If it is not, it calls mobileAdsInitialize, whose completion sets ADS_SDK_INITIALIZE and, for
 * interstitial and rewarded, retries the request. The ad objects themselves (appOpen,
 * interstitial, rewarded, banner, staticInterstitial, myInlineBannerStatic) live in Constants and
 * are shared by every screen. Top-level counters here spread interstitials across calls.
 */
package com.example.ads.admobs.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.example.ads.Constants
import com.example.ads.admobs.scripts.AppOpen
import com.example.ads.admobs.scripts.InlineBanner
import com.example.ads.admobs.scripts.InlineBannerStaticAdListener
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.example.ads.crosspromo.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.splash.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var inlineBannerListCounter: Int = 0


/**
 * Shared click counter for showInterstitial and showInterstitialNew. Any path that reaches the
 * modulo test increments it afterwards. showRewarded and showRewardedOrInterstitialReward reset it
 * to 1 when a rewarded ad shows.
 */
var interstitialAdCounter: Int = 1
/**
 * Parsed once, when this file's top-level state is first used. toInt throws on a non-numeric
 * string, and a value of zero makes the modulo checks below throw ArithmeticException.
 */
val onClick = Constants.interstitialOnClick.toInt()
val onClickInterAfterSplash = Constants.interstitialOnClickSplash.toInt()
/**
 * Starts at 3, so with an onClickInterAfterSplash of 3 the first home-button call passes the
 * modulo test (3 % 3 == 0). The next two calls (4 and 5) are skipped, and the call at 6 passes
 * again.
 */
var interstitialAdCounterHomeBtn: Int = 3


/**
 * Preloads the shared app-open ad. A null activity, no network, pro users, a backgrounded app or
 * showAllAppOpenAd being false all make it return without doing anything.
 */
fun loadAppOpen(activity: Activity?) {
    activity?.let {
        if (it.isNetworkAvailable()
            .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.appIsForeground
            || !Constants.showAllAppOpenAd
        ) return

        Log.i("OPENALLAPP", "loadAppOpen: loading call in check")


        // needToLoadAppOpen is set back to true by showAppOpen and showAppOpenForSplash after a
        // show or a failure, so a reload is requested only once the previous ad has been used.
        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS && Constants.needToLoadAppOpen) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.appOpen.loadAd(it.applicationContext)


        } else {
            // The completion here only sets the initialized flag and does not load. The app-open
            // ad is loaded by a later call to this function.
            it.applicationContext.let { activityContext ->

                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }


    }
}

/**
 * Same flow as loadAppOpen, but it ignores showAllAppOpenAd and needToLoadAppOpen, so the splash
 * screen can load an app-open ad even when those flags would block it.
 */
fun loadAppOpenForSplash(activity: SplashActivity?) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.appIsForeground
        ) return

        Log.i("OPENALLAPP", "loadAppOpen: loading call in check")
        Log.i("OPENSPLASHTESTING", "loadAppOpen: loading call in check")


        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.appOpen.loadAd(it.applicationContext)


        } else {
            it.applicationContext.let { activityContext ->

                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }


    }
}

/**
 * Loads the shared interstitial and reports through exactly one of the two callbacks. A null
 * receiver goes straight to failedAction through the elvis at the end.
 */
fun Activity?.loadInterstitial(
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    this?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.appIsForeground || !Constants.CAN_LOAD_ADS
        ) {
            // The no-network, pro, background and no-ads cases report through failedAction, so
            // callers are not left waiting.
            failedAction.invoke()
            return
        }
        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.interstitial.loadInterstitial(
                it.applicationContext, loadedAction, failedAction
            )
        } else {
            // The completion goes on to load, so loadedAction or failedAction still fires after a
            // cold start.
            it.applicationContext.let { activityContext ->

                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                    Constants.interstitial.loadInterstitial(
                        it.applicationContext, loadedAction, failedAction
                    )
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }
    } ?: failedAction.invoke()
}

/**
 * Rewarded counterpart of loadInterstitial. It hands the Activity itself, not the application
 * context, to the rewarded loader.
 */
fun loadRewarded(
    activity: Activity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.appIsForeground || !Constants.CAN_LOAD_ADS
        ) {
            failedAction.invoke()
            return
        }
        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.rewarded.loadRewarded(
                it, loadedAction, failedAction
            )
        } else {
            // The completion re-enters loadRewarded from the top, so the network, pro and
            // foreground checks run again before the now-initialized branch loads the ad.
            it.applicationContext.let { activityContext ->

                // As in loadInterstitial, the completion goes on to load.
                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                    loadRewarded(activity, loadedAction, failedAction)
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }
    } ?: failedAction.invoke()
}

/**
 * Pauses the shared bottom banner's AdView, if any. Pro users skip this, since their banner is
 * never shown.
 */
fun onPauseBanner() {
    if (com.example.inapp.helpers.Constants.isProVersion()) {
        return
    } else {
        Constants.banner.bannerView?.pause()
    }
}

/**
 * Resumes the shared banner and re-attaches it through showAdaptiveBanner. With no network or for
 * pro users it hides the container, frame and shimmer instead. The loadAd flag is passed through
 * unchanged.
 */
fun onResumeBanner(
    activity: Activity?,
    container: ConstraintLayout,
    view: ImageView?,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout,
    loadAd: Boolean = false,
) {
    if (activity == null) {
        return
    } else {
        if (activity.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion()
        ) {
            hide(container)
            hide(frameLayout)
            hide(shimmerFrameLayout)
        } else {
            Constants.banner.bannerView?.resume()
            activity.showAdaptiveBanner(
                container, view, frameLayout, shimmerFrameLayout, loadAd
            )
        }
    }
}

/**
 * Inline-banner counterpart of onResumeBanner. It resumes the AdView owned by the given
 * InlineBanner, not the shared bottom banner.
 */
fun onResumeInlineBanner(
    activity: Activity,
    container: ConstraintLayout,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout,
    banner: InlineBanner?,
) {
    if (activity.isNetworkAvailable()
            .not() || com.example.inapp.helpers.Constants.isProVersion()
    ) {
        hide(container)
        hide(frameLayout)
        hide(shimmerFrameLayout)
    } else {
        banner?.bannerView?.resume()
        showAdaptiveInlineBanner(
            activity, container, frameLayout, shimmerFrameLayout, banner
        )
    }
}

/**
 * Shows the bottom adaptive banner in frameLayout. It reuses Constants.banner.bannerView when one
 * exists and otherwise asks the banner object to load one. Every path that skips the ad hides the
 * views, so no empty slot is left on screen.
 */
fun Activity?.showAdaptiveBanner(
    container: ConstraintLayout,
    view: ImageView?,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout,
    loadAd: Boolean = false,
) {
    this?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.showBannerOnBottom
        ) {
            hide(container)
            hide(frameLayout)
            hide(shimmerFrameLayout)
        } else {

            if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
                // Only load ad if the Mobile Ads SDK has finished initializing.

                Constants.banner.bannerView?.let {
                    // The shimmer placeholder is hidden because an already-built AdView is about
                    // to be attached.
                    frameLayout.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                    shimmerFrameLayout.visibility = View.GONE
                    // An Android View can have only one parent, so the frame is cleared and the
                    // shared AdView is detached from its previous screen before addView. Without
                    // this, addView throws IllegalStateException when a second screen shows the
                    // same banner.
                    frameLayout.removeAllViews()
                    // Check if the view is already attached to another parent
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }

                    // Add the view to the new container
                    frameLayout.addView(it)
                    // With loadAd true the existing view is displayed at once and a fresh ad is
                    // still requested.
                    if (loadAd) {
                        Constants.banner.loadAdaptiveBanner(
                            this, container, view, frameLayout, shimmerFrameLayout
                        )
                    }
                }
                    ?: run {
                        // No banner view exists yet, so the banner object builds and loads one
                        // using the passed views.
                        Constants.banner.loadAdaptiveBanner(
                            this, container, view, frameLayout, shimmerFrameLayout
                        )
                    }


            } else {
                // While the SDK is starting, the frame and shimmer are hidden but the container is
                // left as it is. Nothing is attached on this call; a later call shows the banner.
                try {
                    it.application.let { applicationCtx ->
                        var onCompletion = {
                            Constants.ADS_SDK_INITIALIZE.set(true)
                        }
                        mobileAdsInitialize(applicationCtx, onCompletion)
                    }

                } catch (_: Exception) {
                }

                hide(frameLayout)
                hide(shimmerFrameLayout)
            }
        }
    } ?: run {
        hide(container)
        hide(frameLayout)
        hide(shimmerFrameLayout)
    }
}

/**
 * Shows the inline banner for one InlineBanner. If that banner's own AdView exists, it is moved
 * into frameLayout. Otherwise the shared static AdView is shown, or created if absent, and a new
 * 300x250 inline AdView is started for this banner. Its InlineBannerAdaptiveAdListener receives
 * the load result.
 */
fun showAdaptiveInlineBanner(
    activity: Activity?,
    container: ConstraintLayout,
    frameLayout: FrameLayout,
    shimmerFrameLayout: ShimmerFrameLayout,
    banner: InlineBanner?,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion()
        ) {
            hide(container)
            hide(frameLayout)
            hide(shimmerFrameLayout)
        } else {
            if (Constants.ADS_SDK_INITIALIZE.get()) {
                // Only load ad if the Mobile Ads SDK has finished initializing.
                banner?.let { myBanner ->
                    myBanner.bannerView?.let {
                        Log.e("InlineBanner", "showAdaptiveInlineBannerAd: bannerView ")
                        shimmerFrameLayout.visibility = View.GONE
                        frameLayout.visibility = View.VISIBLE
                        container.visibility = View.VISIBLE
                        frameLayout.removeAllViews()
                        if (it.parent != null) {
                            (it.parent as ViewGroup).removeView(it)
                        }
                        frameLayout.addView(it)
                    } ?: run {
                        Log.e("InlineBanner", "showAdaptiveInlineBannerAd: run ")
                        // The static AdView fills the slot while this banner's own view loads. It
                        // is detached from its previous parent first, for the same single-parent
                        // rule as in showAdaptiveBanner.
                        Constants.myInlineBannerStatic.bannerViewStatic?.let {
                            Log.e(
                                "InlineBanner",
                                "showAdaptiveInlineBannerSingleton let "
                            )
                            shimmerFrameLayout.visibility = View.GONE
                            frameLayout.visibility = View.VISIBLE
                            container.visibility = View.VISIBLE
                            frameLayout.removeAllViews()
                            if (it.parent != null) {
                                (it.parent as ViewGroup).removeView(it)
                            }
                            frameLayout.addView(it)

                        } ?: run {
                            Log.e(
                                "InlineBanner",
                                "showAdaptiveInlineBannerSingleton run "
                            )
                            // Created only once. Later calls find bannerViewStatic set and reuse
                            // it, and its listener reports into Constants.myInlineBannerStatic.
                            Constants.myInlineBannerStatic.bannerViewStatic = AdView(it.applicationContext).apply {
                                adUnitId = it.applicationContext.getString(R.string.inline_banner)
                                // Determine the screen width to use for the ad width.
                                val widthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    it.windowManager.currentWindowMetrics.bounds.width()
                                } else {
                                    val outMetrics = DisplayMetrics()
                                    it.windowManager.defaultDisplay.getMetrics(outMetrics)
                                    outMetrics.widthPixels
                                }
                                val density = it.applicationContext.resources.displayMetrics.density

                                // Converts the window width from pixels to dp. For example, 1080
                                // px at density 2.75 gives 392 dp, which the next step scales by
                                // 1/1.1 to 356 dp, with a maximum height of 240 dp.
                                val adWidth =
                                    (widthPixels / density).toInt()

                                // Set the adSize to the calculated adWidth and height.
                                adSize = AdSize.getInlineAdaptiveBannerAdSize((adWidth / 1.1f).toInt(), 240)

                                val adRequest = AdRequest.Builder().build()
                                // Start loading the ad in the background.
                                loadAd(adRequest)
                                adListener = InlineBannerStaticAdListener(
                                    Constants.myInlineBannerStatic,
                                )
                            }
                        }

                        // Runs whether the static view was reused or just created, so each call
                        // that reaches this point replaces myBanner.bannerView with a new loading
                        // AdView. Once it is set, later calls take the attach branch above.
                        myBanner.bannerView = AdView(it.applicationContext).apply {
                            adUnitId = it.applicationContext.getString(R.string.inline_banner)
                            val widthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                it.windowManager.currentWindowMetrics.bounds.width()
                            } else {
                                val outMetrics = DisplayMetrics()
                                it.windowManager.defaultDisplay.getMetrics(outMetrics)
                                outMetrics.widthPixels
                            }
                            val density = it.applicationContext.resources.displayMetrics.density

                            // Unlike the static view, this size is fixed at 300 dp wide with a
                            // maximum height of 250 dp, independent of screen width.
                            adSize =
                                AdSize.getInlineAdaptiveBannerAdSize(300, 250)


                            val adRequest = AdRequest.Builder().build()
                            // Start loading the ad in the background.
                            loadAd(adRequest)

                            // Set the ad listener to handle ad loading events.
                            adListener = InlineBannerAdaptiveAdListener(
                                container, frameLayout, shimmerFrameLayout, myBanner, this
                            )
                        }
                    }
                }
            } else {
                // When the SDK is not ready, the shimmer stays visible as a loading state and
                // initialization starts. The banner appears only on a later call.
                it.application.let { application ->
                    var onCompletion = {
                        Constants.ADS_SDK_INITIALIZE.set(true)
                    }
                    mobileAdsInitialize(application, onCompletion)
                }

                hide(frameLayout)
                show(shimmerFrameLayout)
            }
        }
    } ?: run {
        hide(container)
        hide(frameLayout)
        hide(shimmerFrameLayout)
    }
}


/**
 * Shows the app-open ad if one is available and always ends by calling onComplete, including for a
 * null activity. Callers can therefore continue their flow after this call in every case.
 */
fun showAppOpen(activity: Activity?, onComplete: () -> Unit) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground || Constants.actionGallery
        ) {
            // actionGallery is a one-shot skip. Any time the skip branch runs, it is cleared, so
            // only the next resume without other blocking conditions can show the ad.
            Constants.actionGallery = false
            onComplete.invoke()
        } else {
            Constants.appOpen.showAdIfAvailable(it, object : AppOpen.OnShowAdCompleteListener {
                override fun onAdFailed() {
                    // After a failed show, showInterstitialAd is turned on so that interstitial
                    // gating in showInterstitial is not blocked. Both outcomes mark the app-open
                    // ad for reloading.
                    Constants.showInterstitialAd = true
                    Constants.needToLoadAppOpen = true
                    onComplete.invoke()
                }

                override fun onShowAdComplete() {
                    Constants.needToLoadAppOpen = true
                    onComplete.invoke()
                }
            })
        }
    } ?: onComplete.invoke()
}

/**
 * Splash variant of showAppOpen. It is also gated by showSplashAppOpen. When the splash ad is
 * skipped or fails, it enables the home-button interstitial by setting showInterstitialAdHomeBtn.
 */
fun showAppOpenForSplash(activity: SplashActivity, onComplete: () -> Unit) {
    activity.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground || Constants.actionGallery || !Constants.showSplashAppOpen
        ) {
            // Skipping the splash app-open ad lets showInterstitialNewHomeBtn pass its flag check
            // instead.
            Constants.showInterstitialAdHomeBtn = true
            Constants.actionGallery = false
            onComplete.invoke()
        } else {
            Log.i("OPENSPLASHTESTING", "showAppOpenForSplash: inside check ")

            Constants.appOpen.showAdIfAvailable(activity, object : AppOpen.OnShowAdCompleteListener {
                override fun onAdFailed() {
                    Log.i("OPENSPLASHTESTING", "showAdIfAvailable :onAdFailed")
                    Constants.showInterstitialAdHomeBtn = true
                    Constants.needToLoadAppOpen = true
                    onComplete.invoke()
                }

                override fun onShowAdComplete() {
                    Constants.needToLoadAppOpen = true
                    onComplete.invoke()
                }
            })
        }
    }
}

/**
 * Shows the shared interstitial under one of two gates. canShow forces a show whenever the global
 * conditions hold. countAd plus checkCounter shows only on every onClick-th call. For example,
 * with onClick 3 and the counter at 1, calls one and two fail and step the counter to 3, and call
 * three shows.
 */
fun Activity?.showInterstitial(
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
    canShow: Boolean = false,
    isForced: Boolean = true,
    countAd: Boolean = false,
    checkCounter: Boolean = false,
) {
    this?.let {
        // The canShow branch does not change interstitialAdCounter, so forced shows do not affect
        // the click cadence.
        if (Constants.showAllInterstitialAd && canShow && it.isNetworkAvailable()
            && Constants.showInterstitialAd && !com.example.inapp.helpers.Constants.isProVersion() && !Constants.OTHER_AD_ON_DISPLAY && Constants.appIsForeground && !Constants.rewardedShown
        ) {
            Constants.interstitial.showInterstitial(it, loadedAction, failedAction, isForced)
        } else if (Constants.showAllInterstitialAd && countAd && checkCounter && it.isNetworkAvailable()
            && Constants.showInterstitialAd && !com.example.inapp.helpers.Constants.isProVersion() && !Constants.OTHER_AD_ON_DISPLAY && Constants.appIsForeground && !Constants.rewardedShown && (interstitialAdCounter % onClick) == 0
        ) {
            Constants.interstitial.showInterstitial(it, loadedAction, failedAction, isForced)
            // The counter advances after the show call, so the next multiple of onClick is onClick
            // calls later.
            interstitialAdCounter++
        } else {
            // Every rejected call re-enables showInterstitialAd, reports failure, and advances the
            // counter only when countAd is set.
            Constants.showInterstitialAd = true
            failedAction.invoke()
            if (countAd) {
                interstitialAdCounter++
            }
        }
    } ?: run {
        // A null activity always advances the counter, even when countAd is false.
        failedAction.invoke()
        interstitialAdCounter++
    }
}

/**
 * Simpler counter-gated show. The counter is incremented once per call, after the check, whatever
 * the outcome. It shares interstitialAdCounter with showInterstitial, so calls to either move the
 * same cadence.
 */
fun showInterstitialNew(
    activity: Activity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground || (interstitialAdCounter % onClick) != 0
        ) {
            failedAction.invoke()
        } else {
            Constants.interstitial.showInterstitial(it, loadedAction, failedAction, true)
        }
    }
        ?: failedAction.invoke()
    // The increment sits outside the let/elvis, so it also runs for a null activity and after a
    // show.
    interstitialAdCounter++
}

/**
 * Home-button interstitial with its own counter and onClickInterAfterSplash cadence. It also
 * requires showInterstitialAdHomeBtn, which the splash app-open paths set to true.
 */
fun showInterstitialNewHomeBtn(
    activity: AppCompatActivity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.showInterstitialAdHomeBtn || !Constants.appIsForeground || (interstitialAdCounterHomeBtn % onClickInterAfterSplash) != 0
        ) {
            failedAction.invoke()
        } else {
            Constants.interstitial.showInterstitial(it, loadedAction, failedAction, true)
        }
    }
        ?: failedAction.invoke()
    // Incremented on every call, shown or not, so the modulo test in the next call sees the next
    // value.
    interstitialAdCounterHomeBtn++
}


/**
 * Inflates the portrait native-ad layout, binds each asset of the NativeAd to its view, and passes
 * the finished NativeAdView to onLoaded. It returns through onFailed when the shared gate fails.
 */
fun showNative(
    activity: Activity,
    ad: NativeAd,
    onLoaded: (NativeAdView) -> Unit,
    onFailed: () -> Unit,
) {
    if (activity.isNetworkAvailable()
            .not() || com.example.inapp.helpers.Constants.isProVersion() || !Constants.appIsForeground
    ) {
        onFailed()
        return
    } else {
        (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let { inflater ->
            val adView = try {
                // The layout is inflated with no parent. The caller adds the returned view to its
                // own container. If the root is not a NativeAdView, the function returns and
                // neither callback runs.
                inflater.inflate(R.layout.native_ad_portrait_rv, null) as NativeAdView
            } catch (e: ClassCastException) {
                // If the layout inflation fails due to a ClassCastException, stop further execution.
                return
            }
            // Registering each asset view on the NativeAdView lets the SDK track clicks and
            // impressions on them. The headline is the only asset written without a null check.
            adView.let {
                it.mediaView = (adView.findViewById<MediaView>(R.id.ad_media))
                it.headlineView = (adView.findViewById(R.id.ad_headline))
                it.bodyView = (adView.findViewById(R.id.ad_body))
                it.callToActionView = (adView.findViewById(R.id.ad_call_to_action))
                it.iconView = (adView.findViewById(R.id.ad_app_icon))
                it.priceView = (adView.findViewById(R.id.ad_price))
                it.starRatingView = (adView.findViewById(R.id.ad_stars))
                it.storeView = (adView.findViewById(R.id.ad_store))
                it.advertiserView = (adView.findViewById(R.id.ad_advertiser))
                (it.headlineView as TextView).text = ad.headline
            }
            val mediaContent = ad.mediaContent

            if (mediaContent != null) {
                val mediaView = adView.mediaView
                if (mediaView != null) {
                    mediaView.mediaContent = mediaContent
                }
            }


            // Optional text assets that are missing use INVISIBLE, which keeps their space in the
            // layout. A missing icon, by contrast, uses GONE and collapses its space.
            if (ad.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.body
            }

            if (ad.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = ad.callToAction
            }

            // The icon's visibility is set after the drawable is assigned, while the text assets
            // set visibility first. Either order ends with the view visible.
            if (ad.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    ad.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }

            if (ad.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = ad.price
            }

            if (ad.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = ad.store
            }

            // starRating is a Double. It is converted to Float for the RatingBar, and the non-null
            // check above makes the !! hold.
            if (ad.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }

            if (ad.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = ad.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }

            // setNativeAd must follow the bindings so the SDK ties this ad to the registered views
            // before the caller displays it.
            adView.setNativeAd(ad)
            onLoaded.invoke(adView)
        }
    }
}

/**
 * Shows the shared rewarded ad. On success it resets the interstitial counter, so interstitial
 * cadence restarts after a rewarded ad. If the SDK is not ready, it initializes and then re-enters
 * itself.
 */
fun showRewarded(
    activity: Activity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground || !Constants.CAN_LOAD_ADS
        ) {
            failedAction.invoke()
            return
        }
        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.rewarded.showRewarded(it, {
                // Resetting to 1 means that, with onClick 3, the next two counted interstitial
                // requests are skipped and the third can show.
                interstitialAdCounter = 1
                loadedAction.invoke()
            }, failedAction)
        } else {
            it.applicationContext.let { activityContext ->

                // The completion goes on to show, so loadedAction or failedAction still fires.
                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                    showRewarded(activity, loadedAction, failedAction)
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }
    } ?: failedAction.invoke()
}

/**
 * Same as showRewarded, but it also sets rewardedShown. Both branches of showInterstitial check
 * that flag, so no interstitial is shown while it remains true.
 */
fun showRewardedOrInterstitialReward(
    activity: Activity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground || !Constants.CAN_LOAD_ADS
        ) {
            failedAction.invoke()
            return
        }
        if (Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            // Only load ad if the Mobile Ads SDK has finished initializing.
            Constants.rewarded.showRewarded(it, {
                // Set before loadedAction runs, so the caller's continuation already sees
                // interstitials blocked.
                Constants.rewardedShown = true
                interstitialAdCounter = 1
                loadedAction.invoke()
            }, failedAction)
        } else {
            it.applicationContext.let { activityContext ->

                // The completion goes on to show, so loadedAction or failedAction still fires.
                var onCompletion = {
                    Constants.ADS_SDK_INITIALIZE.set(true)
                    showRewardedOrInterstitialReward(activity, loadedAction, failedAction)
                }
                mobileAdsInitialize(activityContext, onCompletion)

            }
        }
    } ?: failedAction.invoke()
}

/**
 * Shows the preloaded static interstitial held in Constants. It does not load one, so failedAction
 * fires when no ad is ready.
 */
fun showStaticInterstitial(
    activity: Activity?,
    loadedAction: () -> Unit,
    failedAction: () -> Unit,
) {
    activity?.let {
        if (it.isNetworkAvailable()
                .not() || com.example.inapp.helpers.Constants.isProVersion() || Constants.OTHER_AD_ON_DISPLAY || !Constants.appIsForeground
        ) {
            failedAction.invoke()
            return
        }

        val staticInterstitialObj = Constants.staticInterstitial
        // The full-screen callback is attached before show, so it receives the show and dismiss
        // events. loadedAction is handed to that callback rather than called here.
        staticInterstitialObj.mInterstitialAd?.fullScreenContentCallback =
            InterstitialFullScreenCallback(
                loadedAction, staticInterstitialObj,
                isFromInterstitial = false,
                it
            )
        // mInterstitialAd is null until a static interstitial has loaded, and then the elvis runs
        // the failure path.
        staticInterstitialObj.mInterstitialAd?.show(it) ?: run {
            Log.d(
                "TAG", "The interstitial ad wasn't ready yet."
            )
            failedAction.invoke()
        }
    } ?: failedAction.invoke()
}

/**
 * Starts Mobile Ads initialization at most while the initialized flag is false and ads are
 * allowed. onCompletion runs from the SDK's initialization-complete listener. When the guard
 * fails, onCompletion is not invoked at all.
 */
private fun mobileAdsInitialize(context: Context, onCompletion: () -> Unit) {
    runCatching {
        // Several callers can reach this point before any completion sets the flag, so more than
        // one initialize call can start.
        if (!Constants.ADS_SDK_INITIALIZE.get() && Constants.CAN_LOAD_ADS) {
            CoroutineScope(Dispatchers.IO).launch {
                // Initialize the Google Mobile Ads SDK on a background thread.
                Constants.requestConfiguration = if (Constants.isTesting) {
                    RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(
                                Constants.mDeviceId
                            )
                        )
                        .build()
                } else {
                    RequestConfiguration.Builder().build()
                }

                // The configuration is set before initialize so that it applies to every request
                // made after startup.
                MobileAds.setRequestConfiguration(Constants.requestConfiguration)
                MobileAds.initialize(context) { onCompletion.invoke() }
            }
        }
    }
}
