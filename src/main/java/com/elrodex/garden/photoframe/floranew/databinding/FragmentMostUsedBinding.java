package com.elrodex.garden.photoframe.floranew.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Both constructors fill the same five fields; only the argument order differs.
 */
public final class FragmentMostUsedBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noInternetContainer;

  @NonNull
  public final AppCompatImageButton searchBtn;

  @NonNull
  public final RecyclerView mostUsedRv;

  @NonNull
  public final RecyclerView mostUsedTagsRv;

  public FragmentMostUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noInternetContainer, @NonNull AppCompatImageButton searchBtn,
      @NonNull RecyclerView mostUsedRv, @NonNull RecyclerView mostUsedTagsRv) {
    this.rootView = rootView;
    this.noInternetContainer = noInternetContainer;
    this.searchBtn = searchBtn;
    this.mostUsedRv = mostUsedRv;
    this.mostUsedTagsRv = mostUsedTagsRv;
  }

  /**
   * Takes the two RecyclerViews first. mostUsedRv must come before mostUsedTagsRv, since swapping
   * them still compiles.
   */
  public FragmentMostUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mostUsedRv, @NonNull RecyclerView mostUsedTagsRv,
      @NonNull ConstraintLayout noInternetContainer, @NonNull AppCompatImageButton searchBtn) {
    this.rootView = rootView;
    this.mostUsedRv = mostUsedRv;
    this.mostUsedTagsRv = mostUsedTagsRv;
    this.noInternetContainer = noInternetContainer;
    this.searchBtn = searchBtn;
  }
}
