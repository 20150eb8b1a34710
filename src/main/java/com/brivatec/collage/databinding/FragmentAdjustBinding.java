package com.brivatec.collage.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.slider.Slider;

/**
 * The collage's border panel (fragment_border_size) in the adjust panel's field names, built by
 * BorderSizeFragment from its rows (a container, a percentage text, a slider and a title each):
 * padding lands in adjustCatRecycler and categoryName, radius in backgroundColorView and
 * textView, size in tickImg and resetImg. The sliders are kept as View, as the fragment casts them.
 */
public final class FragmentAdjustBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View adjustCatRecycler;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View backgroundColorView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View tickImg;

  @NonNull
  public final View resetImg;

  public FragmentAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paddingContainer, @NonNull TextView paddingPercentageTxt,
      @NonNull Slider paddingSeekBar, @NonNull TextView paddingTitle,
      @NonNull ConstraintLayout radiusContainer, @NonNull TextView radiusPercentageTxt,
      @NonNull Slider radiusSeekBar, @NonNull TextView radiusTitle,
      @NonNull ConstraintLayout sizeContainer, @NonNull TextView sizePercentageTxt,
      @NonNull Slider sizeSeekBar, @NonNull TextView sizeTitle) {
    this.rootView = rootView;
    this.categoryName = paddingPercentageTxt;
    this.adjustCatRecycler = paddingSeekBar;
    this.textView = radiusPercentageTxt;
    this.backgroundColorView = radiusSeekBar;
    this.resetImg = sizePercentageTxt;
    this.tickImg = sizeSeekBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
