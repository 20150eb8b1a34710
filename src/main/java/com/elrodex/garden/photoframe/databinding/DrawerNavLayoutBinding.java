/*
 * Collects the navigation drawer's views from a view tree that already exists. bind looks up each
 * id under the given view and passes the results straight to the constructor in parameter order,
 * and the constructor keeps a subset of them as final fields. The view handed to bind is not
 * stored, so the instance gives no way back to it.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.View;
import com.elrodex.garden.photoframe.R;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * There is no root view field; the nine kept views are reached directly.
 */
public final class DrawerNavLayoutBinding {
  @NonNull
  public final MaterialTextView adsTv;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * bind looks these three buttons up as enhanced_quality_btn, good_quality_btn and
   * high_quality_btn, in that order. The order must match these parameters because the three share
   * a type.
   */
  @NonNull
  public final RadioButton enhancedQualityBtn;

  @NonNull
  public final RadioButton goodQualityBtn;

  @NonNull
  public final RadioButton highQualityBtn;

  @NonNull
  public final ConstraintLayout imgQualitySection;

  @NonNull
  public final MaterialTextView moreAppsTv;

  @NonNull
  public final ImageView premiumIconHigh;

  @NonNull
  public final RecyclerView recommendedAppsRv;

  /**
   * Fifteen views come in but only nine are stored. premiumIconEnhanced, premiumSoon,
   * premiumSoonSection, qualitySelection, qualityTv and removeAdsTv are never kept. The three
   * RadioButtons share a type, so their order must match the fields.
   */
  public DrawerNavLayoutBinding(@NonNull MaterialTextView adsTv,
      @NonNull AppCompatImageView arrowIv, @NonNull ImageView premiumIconEnhanced,
      @NonNull RadioButton enhancedQualityBtn, @NonNull RadioButton goodQualityBtn,
      @NonNull RadioButton highQualityBtn, @NonNull ConstraintLayout imgQualitySection,
      @NonNull MaterialTextView moreAppsTv, @NonNull ImageView premiumIconHigh,
      @NonNull MaterialTextView premiumSoon, @NonNull ConstraintLayout premiumSoonSection,
      @NonNull RadioGroup qualitySelection, @NonNull MaterialTextView qualityTv,
      @NonNull RecyclerView recommendedAppsRv, @NonNull MaterialTextView removeAdsTv) {
    this.adsTv = adsTv;
    this.arrowIv = arrowIv;
    this.enhancedQualityBtn = enhancedQualityBtn;
    this.goodQualityBtn = goodQualityBtn;
    this.highQualityBtn = highQualityBtn;
    this.imgQualitySection = imgQualitySection;
    this.moreAppsTv = moreAppsTv;
    this.premiumIconHigh = premiumIconHigh;
    this.recommendedAppsRv = recommendedAppsRv;
  }

  /**
   * findViewById searches the given view and its descendants and returns null for an id it does
   * not find, and that null is passed on and stored unchanged. There are no casts, so each
   * lookup's type is inferred from its constructor parameter. A view of another class therefore
   * fails with ClassCastException inside bind. Ids are matched to parameters by position only: for
   * example, premium_icon_enhanced is third because premiumIconEnhanced is the third parameter.
   */
  @NonNull
  public static DrawerNavLayoutBinding bind(@NonNull View view) {
    return new DrawerNavLayoutBinding(view.findViewById(R.id.ads_tv), view.findViewById(R.id.arrow_iv),
        view.findViewById(R.id.premium_icon_enhanced), view.findViewById(R.id.enhanced_quality_btn),
        view.findViewById(R.id.good_quality_btn), view.findViewById(R.id.high_quality_btn),
        view.findViewById(R.id.img_quality_section), view.findViewById(R.id.more_apps_tv),
        view.findViewById(R.id.premium_icon_high), view.findViewById(R.id.premium_soon),
        view.findViewById(R.id.premium_soon_section), view.findViewById(R.id.quality_selection),
        view.findViewById(R.id.quality_tv), view.findViewById(R.id.recommended_apps_rv),
        view.findViewById(R.id.remove_ads_tv));
  }
}
