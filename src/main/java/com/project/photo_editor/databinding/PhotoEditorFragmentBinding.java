/*
 * Holds typed references to the views of the photo editor layout, so callers reach them without
 * repeated lookups. inflate builds the view tree, attaches it to a parent if asked, looks each
 * view up by id once and hands the views to the constructor. The constructor stores them in final
 * fields. getRoot returns the top ConstraintLayout, which a caller can put on screen. The fields
 * are never reassigned, so an instance stays tied to the one tree it was built from.
 */
package com.project.photo_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrodex.garden.photoframe.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.photo_editor.ui.custom_views.ZoomableImageView;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

/**
 * View binding holding the views of the photo editor fragment layout.
 */
public final class PhotoEditorFragmentBinding {
  /**
   * Top of the inflated tree; inflate finds every other field by searching under this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ComposeView bottomComposeView;

  @NonNull
  public final FrameLayout bottomFeaturesContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final ZoomableImageView fgImage;

  @NonNull
  public final AdjustableFrameLayout frameContainer;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView moveBack;

  @NonNull
  public final ImageView moveForward;

  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final ConstraintLayout proLayout;

  @NonNull
  public final TextView rewardTxt;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final ImageView textCross;

  @NonNull
  public final ImageView textTick;

  /**
   * Plain View, the one view inflate passes without a cast.
   */
  @NonNull
  public final View toolbarView;

  @NonNull
  public final ConstraintLayout waterMarkLayout;

  /**
   * Stores each argument in the field of the same name, without checks. The parameter order must
   * match the argument order in inflate, because several neighbours share a type (four
   * ConstraintLayouts, the moveBack and moveForward ImageViews), so a swapped pair would still
   * compile and wire the wrong view.
   */
  public PhotoEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView backImg,
      @NonNull ComposeView bottomComposeView, @NonNull FrameLayout bottomFeaturesContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText,
      @NonNull ConstraintLayout editTextLayout, @NonNull ZoomableImageView fgImage,
      @NonNull AdjustableFrameLayout frameContainer, @NonNull TextView headingTxt,
      @NonNull MotionLayout motionLayout, @NonNull ImageView moveBack,
      @NonNull ImageView moveForward, @NonNull LinearLayout pro,
      @NonNull ConstraintLayout proLayout, @NonNull TextView rewardTxt, @NonNull TextView saveTxt,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull StickerView stickerView,
      @NonNull ImageView textCross, @NonNull ImageView textTick, @NonNull View toolbarView,
      @NonNull ConstraintLayout waterMarkLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.backImg = backImg;
    this.bottomComposeView = bottomComposeView;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.fgImage = fgImage;
    this.frameContainer = frameContainer;
    this.headingTxt = headingTxt;
    this.motionLayout = motionLayout;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
    this.pro = pro;
    this.proLayout = proLayout;
    this.rewardTxt = rewardTxt;
    this.saveTxt = saveTxt;
    this.shimmerView = shimmerView;
    this.stickerView = stickerView;
    this.textCross = textCross;
    this.textTick = textTick;
    this.toolbarView = toolbarView;
    this.waterMarkLayout = waterMarkLayout;
  }

  /**
   * Returns the same root instance that inflate created.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates photo_editor_fragment without attaching, adds the root to parent only when
   * attachToParent is true, and passes the 23 found views to the constructor in its order.
   */
  @NonNull
  public static PhotoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root. The
    // cast needs the layout's top element to be a ConstraintLayout, or it throws
    // ClassCastException.
    ConstraintLayout root =
        (ConstraintLayout) inflater.inflate(R.layout.photo_editor_fragment, parent, false);
    // A null parent skips attachment even when attachToParent is true, so the returned root is
    // then detached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Each cast must match the view type the layout gives that id, or the call throws
    // ClassCastException before any binding exists. Lookups search only under root, so ids that
    // sit elsewhere are not found.
    return new PhotoEditorFragmentBinding(root,
        (LottieAnimationView) root.findViewById(R.id.animation_view),
        (ImageView) root.findViewById(R.id.back_img),
        (ComposeView) root.findViewById(R.id.bottom_compose_view),
        (FrameLayout) root.findViewById(R.id.bottom_features_container),
        (ConstraintLayout) root.findViewById(R.id.constraint_layout),
        (EditText) root.findViewById(R.id.edit_text),
        (ConstraintLayout) root.findViewById(R.id.edit_text_layout),
        (ZoomableImageView) root.findViewById(R.id.fg_image),
        (AdjustableFrameLayout) root.findViewById(R.id.frame_container),
        (TextView) root.findViewById(R.id.heading_txt),
        (MotionLayout) root.findViewById(R.id.motion_layout),
        (ImageView) root.findViewById(R.id.move_back),
        (ImageView) root.findViewById(R.id.move_forward),
        (LinearLayout) root.findViewById(R.id.pro),
        (ConstraintLayout) root.findViewById(R.id.pro_layout),
        (TextView) root.findViewById(R.id.reward_txt),
        (TextView) root.findViewById(R.id.save_txt),
        (ShimmerFrameLayout) root.findViewById(R.id.shimmer_view),
        (StickerView) root.findViewById(R.id.sticker_view),
        (ImageView) root.findViewById(R.id.text_cross),
        (ImageView) root.findViewById(R.id.text_tick),
        root.findViewById(R.id.toolbar_view),
        (ConstraintLayout) root.findViewById(R.id.water_mark_layout));
  }
}
