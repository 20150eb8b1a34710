package com.google.firebase

import okio.firebaseAnalytics

/**
 * A category name as an analytics event name: letters, digits and underscores, at most 40
 * characters (the app's helper that R8 moved into this package).
 */
fun String.getEventCategoryName(): String = trim().replace(Regex("[^A-Za-z0-9]+"), "_").take(40)

/** Logs the screen [this] as shown, or, when [isClick], the tap on its [button]. */
fun String.eventDisplayAndBtnClick(button: String, isClick: Boolean) {
    firebaseAnalytics?.logEvent((if (isClick) "${this}_$button" else this).getEventCategoryName(), null)
}
