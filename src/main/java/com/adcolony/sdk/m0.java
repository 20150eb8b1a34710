package com.adcolony.sdk;

import com.elrodex.garden.photoframe.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the included banner layout (R8 gave it this name): the ad container and the shimmer
 * shown while the banner loads.
 */
public final class m0 {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    public m0(@NonNull View rootView, @NonNull FrameLayout adContainer,
            @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    public static m0 bind(@NonNull View view) {
        return new m0(view, view.findViewById(R.id.ad_container), view.findViewById(R.id.shimmer_view_container));
    }
}
