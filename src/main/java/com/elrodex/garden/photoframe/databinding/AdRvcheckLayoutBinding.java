package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.adcolony.sdk.m0;
import com.elrodex.garden.photoframe.R;

/** Binding of ad_rvcheck_layout: an inline banner slot inside a list. */
public final class AdRvcheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final m0 facebookNativeAdId;

  private AdRvcheckLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull m0 facebookNativeAdId) {
    this.rootView = rootView;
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
    return new AdRvcheckLayoutBinding((ConstraintLayout) view, m0.bind(view.findViewById(R.id.facebook_native_ad_id)));
  }
}
