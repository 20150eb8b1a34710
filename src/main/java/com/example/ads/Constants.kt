package com.example.ads

import com.example.ads.admobs.scripts.AppOpen
import com.example.ads.admobs.scripts.Banner
import com.example.ads.admobs.scripts.InlineBannerStatic
import com.example.ads.admobs.scripts.Interstitial
import com.example.ads.admobs.scripts.Rewarded
import com.google.android.gms.ads.RequestConfiguration
import java.util.concurrent.atomic.AtomicBoolean

/** Ad state and switches shared across the app. */
object Constants {
    var appIsActive = false
    var appIsForeground = false
    var needToLoadAppOpen = true
    var OTHER_AD_ON_DISPLAY = false
    var CAN_LOAD_ADS = true
    var showAllAppOpenAd = true
    var showSplashAppOpen = true
    var showBannerOnBottom = true
    var showFeatureBanner = true
    var showAllInterstitialAd = true
    var showInterstitialAd = true
    var showInterstitialAdHomeBtn = false
    var actionGallery = false
    var rewardedShown = false

    /** Which pro screen the save screens open, and whether the saved screen opens it by itself. */
    var showNewPro = false
    var showProPanelInSave = false
    var isTesting = false
    var mDeviceId = ""

    /** Every how many counted taps an interstitial may show, and the same for the home button. */
    var interstitialOnClick = "2"
    var interstitialOnClickSplash = "3"

    val ADS_SDK_INITIALIZE = AtomicBoolean(false)
    lateinit var requestConfiguration: RequestConfiguration

    val appOpen = AppOpen()
    val interstitial = Interstitial()
    val staticInterstitial = Interstitial()
    val banner = Banner()
    val rewarded = Rewarded()
    val myInlineBannerStatic = InlineBannerStatic()
}
