/*
 * Holds the views of base_effects_horizontal for the effects panel. inflate builds the tree, looks
 * up the four children by id and passes them to the constructor. getRoot returns the root
 * ConstraintLayout, which the panel returns as its view.
 */
package com.project.photo_editor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.garden.photoframe.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for base_effects_horizontal. The field names are the ones the code reads:
 * bottomEdge is the tab strip (tab_layout) and bottomLeftCornerSize the horizontal list
 * (recycler_view); the effect's opacity and the way to the full catalogue sit above them.
 */
public final class BaseEffectsHorizontalBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bottomEdge;

  @NonNull
  public final RecyclerView bottomLeftCornerSize;

  @NonNull
  public final SeekBar opacitySeekbar;

  @NonNull
  public final TextView seeAllBtn;

  public BaseEffectsHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bottomEdge, @NonNull RecyclerView bottomLeftCornerSize,
      @NonNull SeekBar opacitySeekbar, @NonNull TextView seeAllBtn) {
    this.rootView = rootView;
    this.bottomEdge = bottomEdge;
    this.bottomLeftCornerSize = bottomLeftCornerSize;
    this.opacitySeekbar = opacitySeekbar;
    this.seeAllBtn = seeAllBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEffectsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout's own root, with layout params taken
    // from parent when one is given. It is added to parent by hand only when attachToParent is set
    // and parent is non-null.
    ConstraintLayout root =
        (ConstraintLayout) inflater.inflate(R.layout.base_effects_horizontal, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Each id is expected in base_effects_horizontal as a view of the cast type. A view of another
    // type makes its cast throw ClassCastException.
    return new BaseEffectsHorizontalBinding(root,
        (TabLayout) root.findViewById(R.id.tab_layout),
        (RecyclerView) root.findViewById(R.id.recycler_view),
        (SeekBar) root.findViewById(R.id.opacity_seekbar),
        (TextView) root.findViewById(R.id.see_all_btn));
  }
}
