package com.example.ads

import com.example.ads.admobs.scripts.AppOpen

/** Ad state shared across the app. */
object Constants {
    var appIsActive = false
    var appIsForeground = false
    var needToLoadAppOpen = true
    var OTHER_AD_ON_DISPLAY = false
    val appOpen = AppOpen()
}
