package com.project.filter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.slider.Slider;

/**
 * View binding for the filter panel (fragment_filter). Filter inflates the layout itself and
 * passes the views in; the field names follow the adjust panel, so each field is described by
 * the fragment_filter view Filter puts in it.
 *
 * <p>Parameters that other callers fill with different view types are taken as View and cast to
 * the type the code reads them as, so a wrong view fails here rather than at first use.
 */
public final class FragmentAdjustBinding {
  /** The root ConstraintLayout of the panel. */
  @NonNull
  public final ConstraintLayout rootView;

  /** The "Apply to all" MaterialCheckBox (check_box). */
  @NonNull
  public final TextView divL;

  /** The close icon (cross_img). */
  @NonNull
  public final ImageView crossImg;

  /** The background behind the panel (filer_back_V). */
  @NonNull
  public final View adjustRootV;

  /** The text showing the strength percentage. */
  @NonNull
  public final TextView categoryName;

  /** The strength percentage text (percentage_txt). */
  @NonNull
  public final TextView percentageTxt;

  /** The horizontal list of filter packs (recyclerView). */
  @NonNull
  public final RecyclerView adjustCatRecycler;

  /** The strength slider (seek_bar). */
  @NonNull
  public final Slider tickImg;

  /** The row holding the slider and its percentage (seek_bar_layout). */
  @NonNull
  public final ConstraintLayout seekBarLayout;

  /** The loading placeholder (shimmer_view). */
  @NonNull
  public final ShimmerFrameLayout seekBar;

  /** The panel title (textView). */
  @NonNull
  public final TextView textView;

  /** A small extra text whose background is recoloured with the theme (textView2). */
  @NonNull
  public final View backgroundColorView;

  /** The tick that commits the filter (tick_img). */
  @NonNull
  public final ImageView resetImg;

  public FragmentAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull View divL,
      @NonNull View crossImg, @NonNull View adjustRootV, @NonNull View categoryName,
      @NonNull View percentageTxt, @NonNull View adjustCatRecycler, @NonNull Slider tickImg,
      @NonNull ConstraintLayout seekBarLayout, @NonNull View seekBar, @NonNull View textView,
      @NonNull View backgroundColorView, @NonNull View resetImg) {
    this.rootView = rootView;
    this.divL = (TextView) divL;
    this.crossImg = (ImageView) crossImg;
    this.adjustRootV = adjustRootV;
    this.percentageTxt = (TextView) percentageTxt;
    this.categoryName = (TextView) categoryName;
    this.adjustCatRecycler = (RecyclerView) adjustCatRecycler;
    this.tickImg = tickImg;
    this.seekBarLayout = seekBarLayout;
    this.seekBar = (ShimmerFrameLayout) seekBar;
    this.textView = (TextView) textView;
    this.backgroundColorView = backgroundColorView;
    this.resetImg = (ImageView) resetImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
