/*
 * Binding for fragment_gallery. inflate builds the tree and looks up fragment_container by id.
 * getRoot yields the ConstraintLayout root, and fragmentContainer is the child a fragment
 * transaction can fill.
 */
package com.project.photo_editor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.garden.photoframe.R;

/**
 * View binding for fragment_gallery: the root and the frame the gallery fragment is put in.
 */
public final class FragmentGalleryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ConstraintLayout root =
        (ConstraintLayout) inflater.inflate(R.layout.fragment_gallery, parent, false);
    // With a null parent the root stays detached even when attachToParent is true, so the caller
    // must add it.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The cast requires fragment_container to be a FrameLayout in that layout.
    return new FragmentGalleryBinding(root,
        (FrameLayout) root.findViewById(R.id.fragment_container));
  }
}
