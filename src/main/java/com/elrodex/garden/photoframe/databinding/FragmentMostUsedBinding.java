/*
 * Wraps the most-used screen layout. inflate builds it from R.layout.fragment_most_used and hands
 * the tree to bind, which casts the root to ConstraintLayout and looks up four children for the
 * first constructor. getRoot returns the stored root for the ViewBinding contract.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Both constructors fill the same five fields; only the argument order differs.
 */
public final class FragmentMostUsedBinding implements ViewBinding {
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

  /**
   * This constructor takes noInternetContainer and searchBtn before the two RecyclerViews, and it
   * is the order bind uses.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMostUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, LayoutInflater returns parent, which bind
    // then casts.
    return bind(inflater.inflate(R.layout.fragment_most_used, parent, attachToParent));
  }

  @NonNull
  public static FragmentMostUsedBinding bind(@NonNull View view) {
    // This throws ClassCastException if the view is not a ConstraintLayout.
    ConstraintLayout rootView = (ConstraintLayout) view;
    // The explicit casts select this first constructor. Uncast generic lookups would fit both
    // five-argument constructors, and the call would not compile because it is ambiguous. A
    // missing id yields null, which is stored as is.
    return new FragmentMostUsedBinding(rootView,
        (ConstraintLayout) rootView.findViewById(R.id.no_internet_container),
        (AppCompatImageButton) rootView.findViewById(R.id.search_btn),
        (RecyclerView) rootView.findViewById(R.id.most_used_rv),
        (RecyclerView) rootView.findViewById(R.id.most_used_tags_rv));
  }
}
