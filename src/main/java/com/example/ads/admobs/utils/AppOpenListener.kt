package com.example.ads.admobs.utils

/** What an app-open show reports; callers override what they need. */
interface AppOpenListener {
    fun onAdFailed() {}
    fun onShowAdComplete() {}
    fun onAdImpression() {}
    fun onAdClicked() {}
    fun onAdShown() {}
}
