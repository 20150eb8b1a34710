/*
 * Stores references to seven views of a screen, among them a close icon, a continue control and
 * privacy and terms text views, so callers reach them through final fields. Each field is set once
 * in the constructor and never reassigned.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ActivityProNewBinding {
  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * This is typed as a ConstraintLayout, not a button, so click handling attaches to the layout
   * itself.
   */
  @NonNull
  public final ConstraintLayout continueBtn;

  @NonNull
  public final View line1;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final MaterialTextView termOfUse;

  // The root layout is accepted but not kept.
  public ActivityProNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTxt,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout continueBtn,
      @NonNull View line1, @NonNull MaterialTextView privacyPolicy, @NonNull ImageView resultImg,
      @NonNull MaterialTextView termOfUse) {
    this.cancelTxt = cancelTxt;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.line1 = line1;
    this.privacyPolicy = privacyPolicy;
    this.resultImg = resultImg;
    this.termOfUse = termOfUse;
  }
}
