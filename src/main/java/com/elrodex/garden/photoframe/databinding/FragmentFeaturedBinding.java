/*
 * Inflates the featured screen layout and exposes its CoordinatorLayout root and eighteen child
 * views as final fields. inflate creates the tree from R.layout.fragment_featured and hands it to
 * bind. bind casts the view to CoordinatorLayout, looks up each child by id and passes them by
 * position to the constructor. getRoot meets the ViewBinding contract by returning the stored
 * root, and bind can also wrap a tree inflated elsewhere.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root is a CoordinatorLayout here, not the ConstraintLayout used by most other bindings.
 */
public final class FragmentFeaturedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView cancelTv;

  @NonNull
  public final CollapsingToolbarLayout collapsableToolbar;

  @NonNull
  public final AppCompatImageView crossImg;

  @NonNull
  public final ViewPager2 featuredPager;

  @NonNull
  public final TabLayout featuredTabLayout;

  @NonNull
  public final ImageView goProBottomRv;

  /**
   * loadingFrames is a TextView and loadingView is a ShimmerFrameLayout; despite the similar
   * names, they are distinct fields with different types.
   */
  @NonNull
  public final TextView loadingFrames;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final ConstraintLayout proBtn;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatEditText searchEdtv;

  /**
   * shimmerView1 to shimmerView5 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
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

  /**
   * Here tryNowPlaceholder is an AppCompatImageView, not a ConstraintLayout as in the draft
   * binding.
   */
  @NonNull
  public final AppCompatImageView tryNowPlaceholder;

  /**
   * The five shimmer views are plain Views passed in order 1 to 5. crossImg and tryNowPlaceholder
   * share a type, as do cancelTv and noResultFoundTv. Any swap among same-typed arguments compiles
   * silently, so keep this order.
   */
  public FragmentFeaturedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView cancelTv, @NonNull CollapsingToolbarLayout collapsableToolbar,
      @NonNull AppCompatImageView crossImg, @NonNull ViewPager2 featuredPager,
      @NonNull TabLayout featuredTabLayout, @NonNull ImageView goProBottomRv,
      @NonNull TextView loadingFrames, @NonNull ShimmerFrameLayout loadingView,
      @NonNull MaterialTextView noResultFoundTv, @NonNull ConstraintLayout proBtn,
      @NonNull ConstraintLayout searchContainer, @NonNull AppCompatEditText searchEdtv,
      @NonNull View shimmerView1, @NonNull View shimmerView2, @NonNull View shimmerView3,
      @NonNull View shimmerView4, @NonNull View shimmerView5,
      @NonNull AppCompatImageView tryNowPlaceholder) {
    // These are straight copies in parameter order; no argument is checked or created here.
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.collapsableToolbar = collapsableToolbar;
    this.crossImg = crossImg;
    this.featuredPager = featuredPager;
    this.featuredTabLayout = featuredTabLayout;
    this.goProBottomRv = goProBottomRv;
    this.loadingFrames = loadingFrames;
    this.loadingView = loadingView;
    this.noResultFoundTv = noResultFoundTv;
    this.proBtn = proBtn;
    this.searchContainer = searchContainer;
    this.searchEdtv = searchEdtv;
    this.shimmerView1 = shimmerView1;
    this.shimmerView2 = shimmerView2;
    this.shimmerView3 = shimmerView3;
    this.shimmerView4 = shimmerView4;
    this.shimmerView5 = shimmerView5;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  /**
   * This is a covariant override: ViewBinding declares a View result, and returning
   * CoordinatorLayout lets callers use the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true and parent is non-null, LayoutInflater returns parent rather than
   * the new layout's root, so bind then receives parent.
   */
  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_featured, parent, attachToParent));
  }

  /**
   * findViewById returns null for an id it cannot find under rootView, and that null is stored.
   * With no casts, each lookup's type is inferred from its constructor parameter, so a view of the
   * wrong class throws ClassCastException here.
   */
  @NonNull
  public static FragmentFeaturedBinding bind(@NonNull View view) {
    // This throws ClassCastException if the view is not a CoordinatorLayout, for example when
    // inflate returned a parent of another class.
    CoordinatorLayout rootView = (CoordinatorLayout) view;
    // Lookups are listed in the constructor's parameter order, shimmer_view1 through shimmer_view5
    // included, because arguments are matched by position only.
    return new FragmentFeaturedBinding(rootView,
        rootView.findViewById(R.id.cancel_tv),
        rootView.findViewById(R.id.collapsable_toolbar),
        rootView.findViewById(R.id.cross_img),
        rootView.findViewById(R.id.featured_pager),
        rootView.findViewById(R.id.featured_tab_layout),
        rootView.findViewById(R.id.go_pro_bottom_rv),
        rootView.findViewById(R.id.loading_frames),
        rootView.findViewById(R.id.loading_view),
        rootView.findViewById(R.id.no_result_found_tv),
        rootView.findViewById(R.id.pro_btn),
        rootView.findViewById(R.id.search_container),
        rootView.findViewById(R.id.search_edtv),
        rootView.findViewById(R.id.shimmer_view1),
        rootView.findViewById(R.id.shimmer_view2),
        rootView.findViewById(R.id.shimmer_view3),
        rootView.findViewById(R.id.shimmer_view4),
        rootView.findViewById(R.id.shimmer_view5),
        rootView.findViewById(R.id.try_now_placeholder));
  }
}
