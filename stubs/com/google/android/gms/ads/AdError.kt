// Stand-in for the Google Mobile Ads SDK (not served here): load and show errors.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String = "com.google.android.gms.ads")

class LoadAdError(code: Int, message: String) : AdError(code, message)
