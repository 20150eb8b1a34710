/*
 * Binding for fragment_base that exposes only its root FrameLayout. The constructor is private, so
 * inflate is the only way to get one.
 */
package com.project.photo_editor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrodex.garden.photoframe.R;

/**
 * View binding for fragment_base: the root FrameLayout only.
 */
public final class FragmentBaseBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the FrameLayout itself is returned. It joins parent only when
    // attachToParent is true and parent is non-null.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new FragmentBaseBinding(root);
  }
}
