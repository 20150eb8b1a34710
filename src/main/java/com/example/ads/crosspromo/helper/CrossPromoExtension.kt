/*
 * Helpers that show or hide views, and one that checks the active network for internet capability.
 */
package com.example.ads.crosspromo.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View

/** True when the active network can reach the internet. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // The capability says the network claims internet access, not that a request will get through.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/**
 * Without its own JVM name this extension would compile to the same static show(View) as the plain
 * function above and clash with it.
 */
@JvmName("showView")
fun View.show() = show(this)

@JvmName("hideView")
fun View.hide() = hide(this)
