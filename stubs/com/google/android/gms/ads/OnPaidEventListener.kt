// Stand-in for the Google Mobile Ads SDK (not served here): paid-event reports (the stand-in earns nothing).
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
