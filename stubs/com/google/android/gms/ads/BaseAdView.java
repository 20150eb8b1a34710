// Stand-in for the Google Mobile Ads SDK (not served here): a banner view. A load fills with an
// empty view of the requested size or fails with "no fill" (see StandIn).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** The listener is read when the result arrives, so one set after loadAd still hears it. */
    public void loadAd(AdRequest request) {
        StandIn.INSTANCE.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return kotlin.Unit.INSTANCE;
            if (StandIn.INSTANCE.getFills()) {
                listener.onAdLoaded();
                listener.onAdImpression();
            } else {
                listener.onAdFailedToLoad(StandIn.INSTANCE.noFill());
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public void pause() {}
    public void resume() {}
}
