/*
 * Holds the views of the banner include: the frame the banner ad is placed into and the shimmer
 * placeholder shown with it. bind looks both up by id under the given view and wraps them together
 * with that view as the root.
 */
package com.example.ads.databinding;

import com.elrodex.garden.photoframe.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of banner_include: the ad container and the shimmer shown while the banner loads.
 */
public final class BannerIncludeBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    public BannerIncludeBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
            @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @NonNull
    public static BannerIncludeBinding bind(@NonNull View view) {
        // Both lookups search under view itself, so view has to be the include's root or an
        // ancestor that holds both ids.
        return new BannerIncludeBinding(view, view.findViewById(R.id.ad_container), view.findViewById(R.id.shimmer_view_container));
    }
}
