/*
 * Holds final references to the views of the blend-effect activity layout, all set once by the
 * constructor, including a nested binding object for an included banner layout.
 */
package com.project.blend_effect.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.example.ads.databinding.BannerIncludeBinding;

public final class ActivityBlendEffectBinding {

    @NonNull public final ConstraintLayout actBlendRootV;
    @NonNull public final ConstraintLayout adBannerContainer;
    @NonNull public final ConstraintLayout bannerContainer;
    @NonNull public final BannerIncludeBinding bannerLayout;
    @NonNull public final ImageView crossBannerIv;
    @NonNull public final FragmentContainerView navHostFragment;

    @NonNull public final ConstraintLayout rootView;

    /**
     * The trailing int is never read or stored, so any value passed has no effect.
     */
    public ActivityBlendEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actBlendRootV, @NonNull ConstraintLayout adBannerContainer, @NonNull ConstraintLayout bannerContainer, @NonNull BannerIncludeBinding bannerLayout, @NonNull ImageView crossBannerIv, @NonNull FragmentContainerView navHostFragment, int unused) {
        this.rootView = rootView;
        this.actBlendRootV = actBlendRootV;
        this.adBannerContainer = adBannerContainer;
        this.bannerContainer = bannerContainer;
        this.bannerLayout = bannerLayout;
        this.crossBannerIv = crossBannerIv;
        this.navHostFragment = navHostFragment;
    }
}
