/*
 * Binds the medium native ad layout by looking up its child views inside a CardView root. The bind
 * method must be called with the inflated root view. It checks that ad_container, ad_root and
 * shimmer_view_container exist, in that order, and throws an error that names the first missing
 * ID. The binding keeps the root, the ad container and the shimmer container, but not ad_root.
 */
package com.example.ads.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrodex.garden.photoframe.R;

public final class MediumNativeLayoutBinding {
    public final FrameLayout adContainer;
    public final CardView rootView;
    public final ShimmerFrameLayout shimmerViewContainer;

    public MediumNativeLayoutBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull FrameLayout adContainer, @androidx.annotation.NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    public static @androidx.annotation.NonNull MediumNativeLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // The variable i always holds the ID currently being checked, so the exception can name
        // the view that was missing.
        int i = R.id.ad_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.ad_container);
        if (frameLayout != null) {
            i = R.id.ad_root;
            // ad_root only has to be present; the constraint layout itself is not stored in the
            // binding.
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.ad_root);
            if (constraintLayout != null) {
                ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, R.id.shimmer_view_container);
                if (shimmerFrameLayout != null) {
                    // The root is cast without a check, so a view that is not a CardView throws
                    // ClassCastException here.
                    return new MediumNativeLayoutBinding((CardView) view, frameLayout, shimmerFrameLayout);
                }
                i = R.id.shimmer_view_container;
            }
        }
        // For example, if ad_container is found but ad_root is not, i is R.id.ad_root, and the
        // message names the resource name of ad_root.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
