/*
 * Wraps the fragment_layouts layout, whose root is itself a RecyclerView. bind casts the root and
 * also looks up collage_template_rv under it.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;

/** Binding of fragment_layouts: the collage templates list. */
public final class FragmentLayoutsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView collageTemplateRv;

  private FragmentLayoutsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView collageTemplateRv) {
    this.rootView = rootView;
    this.collageTemplateRv = collageTemplateRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.fragment_layouts, parent, attachToParent));
  }

  @NonNull
  public static FragmentLayoutsBinding bind(@NonNull View root) {
    // findViewById also checks the view it is called on. If the root itself carries the id
    // collage_template_rv, rootView and collageTemplateRv are the same RecyclerView.
    return new FragmentLayoutsBinding((RecyclerView) root, root.findViewById(R.id.collage_template_rv));
  }
}
