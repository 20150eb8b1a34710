package com.inmobi.media;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** The app's paid-event listener that R8 merged under this name; every role ignores the event. */
public final class v0$$ExternalSyntheticLambda0 implements OnPaidEventListener {
    public final int role;

    public v0$$ExternalSyntheticLambda0(int role) {
        this.role = role;
    }

    @Override
    public void onPaidEvent(AdValue value) {
    }
}
