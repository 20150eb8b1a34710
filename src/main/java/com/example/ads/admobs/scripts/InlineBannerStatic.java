/*
 * Holds the banner ad view that the banner listener reads; it stays null until assigned.
 */
package com.example.ads.admobs.scripts;

import com.google.android.gms.ads.AdView;

public final class InlineBannerStatic {

    public AdView bannerViewStatic;

}
