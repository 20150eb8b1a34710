package com.project.frame_placer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding shared by base_frames_verticle_fragment and base_effects_verticle_fragment (both have a
 * ConstraintLayout root with tab_layout and recycler_view). Its users inflate the layout and find
 * the two views themselves, then call the constructor.
 */
public final class BaseFramesVerticleFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The trailing int is never read.
   */
  public BaseFramesVerticleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, int unused) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
