/*
 * Inflates the styles screen layout and exposes its ConstraintLayout root, fourteen child views
 * and a nested banner binding as final fields. inflate builds the tree from
 * R.layout.fragment_styles and passes it to bind. bind casts the tree to ConstraintLayout, looks
 * up each child by id, wraps the banner_layout view in a BannerIncludeBinding and hands everything
 * by position to the constructor. getRoot returns the stored root.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ads.databinding.BannerIncludeBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the styles screen's views; every field is final and assigned once.
 */
public final class FragmentStylesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Unlike the other fields, this is not a View but a binding built by BannerIncludeBinding.bind,
   * so the banner's own views are reached through it.
   */
  @NonNull
  public final BannerIncludeBinding bannerLayout;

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
      @NonNull BannerIncludeBinding bannerLayout, @NonNull RecyclerView categoryListRv,
      @NonNull ImageView crossBannerIv, @NonNull RecyclerView framesRv,
      @NonNull ShimmerFrameLayout loadingView, @NonNull MaterialTextView noResultFoundTv,
      @NonNull View shimmerView1, @NonNull View shimmerView2, @NonNull View shimmerView3,
      @NonNull View shimmerView4, @NonNull View shimmerView5, @NonNull MaterialButton tryNowBtn,
      @NonNull AppCompatImageView tryNowPlaceholder) {
    // These are straight copies in parameter order; no view is created or looked up here.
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

  /**
   * This is a covariant override returning ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true and parent is non-null, LayoutInflater returns parent, and bind
   * casts that instead of the layout's root.
   */
  @NonNull
  public static FragmentStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_styles, parent, attachToParent));
  }

  /**
   * Lookups return null for ids not found under rootView, and those nulls are stored. Types are
   * inferred from the constructor parameters, so a mismatched view class throws ClassCastException
   * inside bind.
   */
  @NonNull
  public static FragmentStylesBinding bind(@NonNull View view) {
    // This throws ClassCastException if the view is not a ConstraintLayout.
    ConstraintLayout rootView = (ConstraintLayout) view;
    // The banner_layout view is looked up first and then passed to BannerIncludeBinding.bind, so
    // the constructor receives a binding rather than the view itself. Arguments follow the
    // constructor's parameter order, because swaps among same-typed arguments would still compile.
    return new FragmentStylesBinding(rootView,
        rootView.findViewById(R.id.ad_banner_container),
        rootView.findViewById(R.id.banner_container),
        BannerIncludeBinding.bind(rootView.findViewById(R.id.banner_layout)),
        rootView.findViewById(R.id.category_list_rv),
        rootView.findViewById(R.id.cross_banner_iv),
        rootView.findViewById(R.id.frames_rv),
        rootView.findViewById(R.id.loading_view),
        rootView.findViewById(R.id.no_result_found_tv),
        rootView.findViewById(R.id.shimmer_view1),
        rootView.findViewById(R.id.shimmer_view2),
        rootView.findViewById(R.id.shimmer_view3),
        rootView.findViewById(R.id.shimmer_view4),
        rootView.findViewById(R.id.shimmer_view5),
        rootView.findViewById(R.id.try_now_btn),
        rootView.findViewById(R.id.try_now_placeholder));
  }
}
