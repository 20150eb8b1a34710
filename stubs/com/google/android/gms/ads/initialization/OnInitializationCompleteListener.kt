// Stand-in for the Google Mobile Ads SDK (not served here): start-up completion.
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
