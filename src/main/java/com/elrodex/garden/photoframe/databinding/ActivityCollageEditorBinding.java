/*
 * Groups the collage editor screen's views into one object, so callers read each view through a
 * field instead of looking it up. The class has no inflate, bind or getRoot method and does not
 * implement ViewBinding. An instance therefore comes from the constructor alone, which copies its
 * thirty-three arguments into the same-named fields and does nothing else. No method changes a
 * field afterwards, so every reader of one instance sees the same views.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.ads.databinding.BannerIncludeBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivatec.collage.CollageView;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the collage editor's views, each set once in the constructor and never reassigned.
 */
public final class ActivityCollageEditorBinding {
  /**
   * The top-level layout of this screen; every other field is a view inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  /**
   * animationView and animationViewSwapHint are both LottieAnimationView, so only the field name
   * tells the two animations apart.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewSwapHint;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * bannerLayout is a BannerIncludeBinding, a binding object rather than a View. It cannot be
   * handed to code that expects a View, and the views it wraps are reached through that object.
   */
  @NonNull
  public final BannerIncludeBinding bannerLayout;

  @NonNull
  public final ComposeView bottomComposeView;

  /**
   * bottomComposeView and bottomComposeViewImageEditor share the ComposeView type, so code that
   * reaches one in place of the other still compiles.
   */
  @NonNull
  public final ComposeView bottomComposeViewImageEditor;

  @NonNull
  public final FrameLayout bottomFeaturesContainer;

  /**
   * bottomMotionLayout and motionLayout are both MotionLayout, so the name is the only guide to
   * which one a transition call reaches.
   */
  @NonNull
  public final MotionLayout bottomMotionLayout;

  @NonNull
  public final CollageView collageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView crossBannerIv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView headingTxt;

  /**
   * irregularCollageView is a RelativeLayout and is a different field from the CollageView held in
   * collageView.
   */
  @NonNull
  public final RelativeLayout irregularCollageView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView moveBack;

  @NonNull
  public final ImageView moveForward;

  @NonNull
  public final ImageView photoImageView;

  /**
   * pro is a LinearLayout while proLayout is a ConstraintLayout, so calls specific to one layout
   * class do not compile on the other.
   */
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
   * toolbarView is typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View toolbarView;

  @NonNull
  public final ConstraintLayout waterMarkLayout;

  /**
   * Arguments are stored by position. Seven are ConstraintLayout and seven are ImageView, and
   * ComposeView, MotionLayout and LottieAnimationView each appear twice. Swapping two arguments of
   * the same type still compiles but wires the wrong view, so keep the caller's order matched to
   * this list.
   */
  public ActivityCollageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBannerContainer, @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView animationViewSwapHint, @NonNull ImageView backImg,
      @NonNull ConstraintLayout bannerContainer, @NonNull BannerIncludeBinding bannerLayout,
      @NonNull ComposeView bottomComposeView, @NonNull ComposeView bottomComposeViewImageEditor,
      @NonNull FrameLayout bottomFeaturesContainer, @NonNull MotionLayout bottomMotionLayout,
      @NonNull CollageView collageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView crossBannerIv, @NonNull EditText editText,
      @NonNull ConstraintLayout editTextLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView headingTxt, @NonNull RelativeLayout irregularCollageView,
      @NonNull MotionLayout motionLayout, @NonNull ImageView moveBack,
      @NonNull ImageView moveForward, @NonNull ImageView photoImageView, @NonNull LinearLayout pro,
      @NonNull ConstraintLayout proLayout, @NonNull TextView rewardTxt,
      @NonNull TextView saveTxt, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull StickerView stickerView, @NonNull ImageView textCross, @NonNull ImageView textTick,
      @NonNull View toolbarView, @NonNull ConstraintLayout waterMarkLayout) {
    // The @NonNull marks are not checked here; a null argument is stored as given and fails only
    // when the field is used.
    this.rootView = rootView;
    // Each parameter is copied into the field of the same name, in the same order as the parameter
    // list. No argument is checked, wrapped or copied.
    this.adBannerContainer = adBannerContainer;
    this.animationView = animationView;
    this.animationViewSwapHint = animationViewSwapHint;
    this.backImg = backImg;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bottomComposeView = bottomComposeView;
    this.bottomComposeViewImageEditor = bottomComposeViewImageEditor;
    this.bottomFeaturesContainer = bottomFeaturesContainer;
    this.bottomMotionLayout = bottomMotionLayout;
    this.collageView = collageView;
    this.constraintLayout = constraintLayout;
    this.crossBannerIv = crossBannerIv;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.frameContainer = frameContainer;
    this.headingTxt = headingTxt;
    this.irregularCollageView = irregularCollageView;
    this.motionLayout = motionLayout;
    this.moveBack = moveBack;
    this.moveForward = moveForward;
    this.photoImageView = photoImageView;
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
}
