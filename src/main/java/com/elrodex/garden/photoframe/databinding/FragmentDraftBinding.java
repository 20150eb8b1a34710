/*
 * Inflates the draft list layout and keeps its root and four child views as final fields. inflate
 * builds the tree from R.layout.fragment_draft, looks up each child under the root and passes them
 * to the five-argument constructor. The six-argument constructor fills the same fields from
 * another order. getRoot returns the stored root, and since the class does not implement
 * ViewBinding it is used through its own type.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.garden.photoframe.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDraftBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView draftRv;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final MaterialButton tryNowBtn;

  @NonNull
  public final ConstraintLayout tryNowPlaceholder;

  /**
   * Takes noResultFoundTv before draftRv; the trailing int is never read.
   */
  public FragmentDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView noResultFoundTv, @NonNull RecyclerView draftRv,
      @NonNull MaterialButton tryNowBtn, @NonNull ConstraintLayout tryNowPlaceholder, int unused) {
    this.rootView = rootView;
    this.noResultFoundTv = noResultFoundTv;
    this.draftRv = draftRv;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  /**
   * Sets the same five fields as the constructor above, with draftRv before noResultFoundTv and no
   * int.
   */
  public FragmentDraftBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView draftRv,
      @NonNull MaterialTextView noResultFoundTv, @NonNull MaterialButton tryNowBtn,
      @NonNull ConstraintLayout tryNowPlaceholder) {
    this.rootView = rootView;
    this.draftRv = draftRv;
    this.noResultFoundTv = noResultFoundTv;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast assumes inflate returned the layout's root. When attachToParent is true and parent
    // is non-null, LayoutInflater returns parent instead.
    ConstraintLayout rootView = (ConstraintLayout) inflater.inflate(R.layout.fragment_draft, parent, attachToParent);
    // Five arguments with these cast types match only the five-argument constructor. An id that is
    // not found gives null, which is stored as is.
    return new FragmentDraftBinding(rootView, (RecyclerView) rootView.findViewById(R.id.draft_rv),
        (MaterialTextView) rootView.findViewById(R.id.no_result_found_tv),
        (MaterialButton) rootView.findViewById(R.id.try_now_btn),
        (ConstraintLayout) rootView.findViewById(R.id.try_now_placeholder));
  }
}
