/*
 * Holds the views of fragment_border_color: a LinearLayout root with the opacity label, the
 * opacity slider and the colour list. inflate is the only way to build one. It inflates the layout
 * and looks up the three children by their ids.
 */
package com.brivatec.collage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import com.google.android.material.slider.Slider;

/** Binding of fragment_border_color: the palette and the border opacity slider with its label. */
public final class FragmentBorderColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView borderColorPercentageTxt;

  @NonNull
  public final Slider borderColorSeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBorderColorBinding(@NonNull LinearLayout rootView, @NonNull TextView borderColorPercentageTxt,
      @NonNull Slider borderColorSeekBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.borderColorPercentageTxt = borderColorPercentageTxt;
    this.borderColorSeekBar = borderColorSeekBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBorderColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast requires a LinearLayout root, or it throws ClassCastException. Each child is found
    // by its id under the returned view.
    View root = inflater.inflate(R.layout.fragment_border_color, parent, attachToParent);
    return new FragmentBorderColorBinding((LinearLayout) root, root.findViewById(R.id.border_color_percentage_txt),
        root.findViewById(R.id.border_color_seek_bar), root.findViewById(R.id.recycler_view));
  }
}
