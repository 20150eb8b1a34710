/*
 * View binding for the fonts layout, whose root is itself the RecyclerView. bind casts the view
 * and exposes it through both fields.
 */
package com.project.text.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_fonts: the font list. */
public final class FragmentFontsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFontsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    // The same object as rootView: the layout has no wrapper around the list.
    this.recyclerView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontsBinding bind(@NonNull View rootView) {
    return new FragmentFontsBinding((RecyclerView) rootView);
  }
}
