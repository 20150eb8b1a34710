/*
 * Receives events from the ad SDK for the banner held in a shared holder object. Only the load
 * event does any work. Every other callback has an empty body, so failures, clicks, opens, closes
 * and impressions are ignored.
 */
package com.example.ads.admobs.scripts;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

public final class InlineBannerStaticAdListener extends AdListener {
    public final InlineBannerStatic bannerStatic;

    public InlineBannerStaticAdListener(InlineBannerStatic inlineBannerStatic) {
        this.bannerStatic = inlineBannerStatic;
    }

    @Override
    public final void onAdLoaded() {
        // The view is read from the holder when the load event fires, so it must be assigned
        // before that point. If it is still null, nothing is registered.
        if (this.bannerStatic.bannerViewStatic != null) {
            BaseAdView bannerView = this.bannerStatic.bannerViewStatic;
            // The paid-event listener's body is empty, so paid values are received and then
            // dropped.
            bannerView.setOnPaidEventListener(value -> { });
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdImpression() {
    }
}
