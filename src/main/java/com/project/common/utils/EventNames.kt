package com.project.common.utils

/**
 * A category name as an analytics event name: letters, digits and underscores, at most 40
 * characters.
 */
fun String.getEventCategoryName(): String = trim().replace(Regex("[^A-Za-z0-9]+"), "_").take(40)

/** Logs the screen [this] as shown, or, when [isClick], the tap on its [button]. */
fun String.eventDisplayAndBtnClick(button: String, isClick: Boolean) {
    firebaseAnalytics?.logEvent((if (isClick) "${this}_$button" else this).getEventCategoryName(), null)
}
