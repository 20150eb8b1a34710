/*
 * Holds the views of the ad_rvcheck_layout layout. inflate builds the view tree and wraps the
 * included banner in its own nested binding.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.ads.databinding.BannerIncludeBinding;
import com.elrodex.garden.photoframe.R;

/** Binding of ad_rvcheck_layout: an inline banner slot inside a list. */
public final class AdRvcheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final BannerIncludeBinding facebookNativeAdId;

  private AdRvcheckLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BannerIncludeBinding facebookNativeAdId) {
    this.rootView = rootView;
    // The root also serves as the banner container, so rootView and bannerContainer are the same
    // ConstraintLayout object.
    this.bannerContainer = rootView;
    this.facebookNativeAdId = facebookNativeAdId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRvcheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.ad_rvcheck_layout, parent, attachToParent);
    // The root must be a ConstraintLayout or the cast throws. The include with the id
    // facebook_native_ad_id is wrapped by BannerIncludeBinding.bind, which gives access to its
    // inner views.
    return new AdRvcheckLayoutBinding((ConstraintLayout) view, BannerIncludeBinding.bind(view.findViewById(R.id.facebook_native_ad_id)));
  }
}
