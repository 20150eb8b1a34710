/*
 * Holds direct references to the views of a feedback screen, so callers reach each widget through
 * a final field instead of looking it up. The constructor is the only place any field is set: it
 * takes every view in one call and stores each argument unchanged, so the object cannot change
 * after it is built. Every parameter and field is marked non-null, so callers must pass real
 * views.
 */
package com.elrodex.garden.photoframe.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ActivityFeedbackBinding {
  /**
   * The root layout passed to the constructor; of the eleven fields, it is the only one typed as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addImage;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatImageView deleteIv;

  @NonNull
  public final AppCompatEditText descriptionEdtv;

  @NonNull
  public final RecyclerView feedbacksRv;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView screenshotIv;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the same order as the fields, so adding a view means adding a parameter at
   * the matching position and updating every call.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addImage,
      @NonNull ImageView backIv, @NonNull AppCompatImageView deleteIv,
      @NonNull AppCompatEditText descriptionEdtv, @NonNull RecyclerView feedbacksRv,
      @NonNull TextView fileName, @NonNull AppCompatImageView screenshotIv,
      @NonNull TextView subTitle, @NonNull MaterialButton submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backIv = backIv;
    this.deleteIv = deleteIv;
    this.descriptionEdtv = descriptionEdtv;
    this.feedbacksRv = feedbacksRv;
    this.fileName = fileName;
    this.screenshotIv = screenshotIv;
    this.subTitle = subTitle;
    this.submitBtn = submitBtn;
    this.title = title;
  }
}
