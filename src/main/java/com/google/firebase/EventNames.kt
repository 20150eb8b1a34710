package com.google.firebase

/**
 * A category name as an analytics event name: letters, digits and underscores, at most 40
 * characters (the app's helper that R8 moved into this package).
 */
fun String.getEventCategoryName(): String = trim().replace(Regex("[^A-Za-z0-9]+"), "_").take(40)
