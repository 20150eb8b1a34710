package com.example.ads.admobs.scripts

import com.google.android.gms.ads.AdView

/** One inline banner slot of a list; its view is created on first show. */
class InlineBanner {
    var bannerView: AdView? = null
}
