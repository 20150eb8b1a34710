package com.elrodex.garden.photoframe.floranew.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.adcolony.sdk.m0;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the styles screen's views; every field is final and assigned once.
 */
public final class FragmentStylesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final m0 bannerLayout;

  @NonNull
  public final RecyclerView categoryListRv;

  @NonNull
  public final ImageView crossBannerIv;

  @NonNull
  public final RecyclerView framesRv;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final View shimmerView1;

  @NonNull
  public final View shimmerView2;

  @NonNull
  public final View shimmerView3;

  @NonNull
  public final View shimmerView4;

  @NonNull
  public final View shimmerView5;

  @NonNull
  public final MaterialButton tryNowBtn;

  @NonNull
  public final AppCompatImageView tryNowPlaceholder;

  /**
   * Three arguments are ConstraintLayout, two are RecyclerView (categoryListRv before framesRv),
   * and five are shimmer Views in order 1 to 5. The compiler does not catch swaps among same-typed
   * arguments, so the caller's order must match this list.
   */
  public FragmentStylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBannerContainer, @NonNull ConstraintLayout bannerContainer,
      @NonNull m0 bannerLayout, @NonNull RecyclerView categoryListRv,
      @NonNull ImageView crossBannerIv, @NonNull RecyclerView framesRv,
      @NonNull ShimmerFrameLayout loadingView, @NonNull MaterialTextView noResultFoundTv,
      @NonNull View shimmerView1, @NonNull View shimmerView2, @NonNull View shimmerView3,
      @NonNull View shimmerView4, @NonNull View shimmerView5, @NonNull MaterialButton tryNowBtn,
      @NonNull AppCompatImageView tryNowPlaceholder) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.categoryListRv = categoryListRv;
    this.crossBannerIv = crossBannerIv;
    this.framesRv = framesRv;
    this.loadingView = loadingView;
    this.noResultFoundTv = noResultFoundTv;
    this.shimmerView1 = shimmerView1;
    this.shimmerView2 = shimmerView2;
    this.shimmerView3 = shimmerView3;
    this.shimmerView4 = shimmerView4;
    this.shimmerView5 = shimmerView5;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }
}
