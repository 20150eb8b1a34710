/*
 * Inflates the frames list layout and exposes its ConstraintLayout root and fourteen child views
 * as final fields. inflate builds the tree from R.layout.fragment_frames and passes it to bind.
 * bind casts the tree to ConstraintLayout, looks up each child by id and hands them by position to
 * the constructor. getRoot returns the stored root for the ViewBinding contract.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the frames list screen's views; every field is final and assigned once.
 */
public final class FragmentFramesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * categoryTagsRv and framesRv share the RecyclerView type, so only the name shows which list a
   * call reaches.
   */
  @NonNull
  public final RecyclerView categoryTagsRv;

  @NonNull
  public final RecyclerView framesRv;

  @NonNull
  public final AppCompatImageView homeUpBtn;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final ConstraintLayout proBtn;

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
  public final MaterialTextView titleNameTv;

  @NonNull
  public final MaterialButton tryNowBtn;

  /**
   * As in the featured binding, tryNowPlaceholder is an AppCompatImageView here, while tryNowBtn
   * is a MaterialButton.
   */
  @NonNull
  public final AppCompatImageView tryNowPlaceholder;

  /**
   * categoryTagsRv and framesRv are both RecyclerView, homeUpBtn and tryNowPlaceholder are both
   * AppCompatImageView, and the five shimmer views are plain Views. Swapping any of these still
   * compiles, so the argument order must match the fields.
   */
  public FragmentFramesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryTagsRv, @NonNull RecyclerView framesRv,
      @NonNull AppCompatImageView homeUpBtn, @NonNull ShimmerFrameLayout loadingView,
      @NonNull MaterialTextView noResultFoundTv, @NonNull ConstraintLayout proBtn,
      @NonNull View shimmerView1, @NonNull View shimmerView2, @NonNull View shimmerView3,
      @NonNull View shimmerView4, @NonNull View shimmerView5,
      @NonNull MaterialTextView titleNameTv, @NonNull MaterialButton tryNowBtn,
      @NonNull AppCompatImageView tryNowPlaceholder) {
    this.rootView = rootView;
    this.categoryTagsRv = categoryTagsRv;
    this.framesRv = framesRv;
    this.homeUpBtn = homeUpBtn;
    this.loadingView = loadingView;
    this.noResultFoundTv = noResultFoundTv;
    this.proBtn = proBtn;
    this.shimmerView1 = shimmerView1;
    this.shimmerView2 = shimmerView2;
    this.shimmerView3 = shimmerView3;
    this.shimmerView4 = shimmerView4;
    this.shimmerView5 = shimmerView5;
    this.titleNameTv = titleNameTv;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  /**
   * This returns ConstraintLayout rather than View, a covariant override of ViewBinding.getRoot,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true and a non-null parent, LayoutInflater returns parent, so the cast in
   * bind applies to parent rather than to the layout's root.
   */
  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_frames, parent, attachToParent));
  }

  /**
   * Missing ids come back from findViewById as null and are stored as is. Each lookup's type is
   * inferred from its constructor parameter, so a view of another class throws ClassCastException
   * inside bind.
   */
  @NonNull
  public static FragmentFramesBinding bind(@NonNull View view) {
    // This fails with ClassCastException when the view passed in is not a ConstraintLayout.
    ConstraintLayout rootView = (ConstraintLayout) view;
    // The id order mirrors the constructor's parameters, for example category_tags_rv before
    // frames_rv, because both are RecyclerViews and a swap would still compile.
    return new FragmentFramesBinding(rootView,
        rootView.findViewById(R.id.category_tags_rv),
        rootView.findViewById(R.id.frames_rv),
        rootView.findViewById(R.id.home_up_btn),
        rootView.findViewById(R.id.loading_view),
        rootView.findViewById(R.id.no_result_found_tv),
        rootView.findViewById(R.id.pro_btn),
        rootView.findViewById(R.id.shimmer_view1),
        rootView.findViewById(R.id.shimmer_view2),
        rootView.findViewById(R.id.shimmer_view3),
        rootView.findViewById(R.id.shimmer_view4),
        rootView.findViewById(R.id.shimmer_view5),
        rootView.findViewById(R.id.title_name_tv),
        rootView.findViewById(R.id.try_now_btn),
        rootView.findViewById(R.id.try_now_placeholder));
  }
}
