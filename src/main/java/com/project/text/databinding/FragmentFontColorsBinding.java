/*
 * View binding for the font colour layout. bind casts the inflated root to LinearLayout, then
 * looks up the percent label, palette list, slider and slider row by id. It keeps them in final
 * fields.
 */
package com.project.text.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;
import com.google.android.material.slider.Slider;

/** Binding of fragment_font_colors: the palette and the opacity slider with its label. */
public final class FragmentFontColorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentageTxt;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Material Slider. FontBg and its change listener treat its float value as a fraction: times
   * 100 for the label, times 255 for the alpha.
   */
  @NonNull
  public final Slider seekBar;

  @NonNull
  public final LinearLayout seekBarLayout;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentFontColorsBinding(@NonNull LinearLayout rootView, @NonNull TextView percentageTxt,
      @NonNull RecyclerView recyclerView, @NonNull Slider seekBar, @NonNull LinearLayout seekBarLayout) {
    this.rootView = rootView;
    this.percentageTxt = percentageTxt;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekBarLayout = seekBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontColorsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentFontColorsBinding((LinearLayout) rootView, rootView.findViewById(R.id.percentage_txt),
        rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.seek_bar), rootView.findViewById(R.id.seek_bar_layout));
  }
}
