/*
 * Holds the views of the fragment_bg_pack layout, whose root is itself the RecyclerView. inflate
 * inflates the layout and hands the result to bind.
 */
package com.brivatec.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;

/** Binding of fragment_bg_pack: the backgrounds of one category. */
public final class FragmentBgPackBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBgPackBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_bg_pack, parent, attachToParent));
  }

  @NonNull
  public static FragmentBgPackBinding bind(@NonNull View root) {
    // Casts the root to RecyclerView, which throws ClassCastException for any other root type. The
    // list is then found by its id under that root.
    return new FragmentBgPackBinding((RecyclerView) root, root.findViewById(R.id.recycler_view));
  }
}
