/*
 * Bundles the save-and-share screen's views as fields, so callers need no lookups. The single
 * constructor copies its fourteen arguments into the same-named fields. There is no inflate, bind
 * or getRoot here, so whoever builds the instance must already hold every view.
 */
package com.elrodex.garden.photoframe.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.ads.databinding.BannerIncludeBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the save-and-share screen's views; every field is final and set once.
 */
public final class ActivitySaveAndShareBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  @NonNull
  public final ImageView backToHomeBtn;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * This is a binding object, not a View, so the views it wraps are reached through it rather than
   * through this class.
   */
  @NonNull
  public final BannerIncludeBinding bannerLayout;

  @NonNull
  public final ImageView crossBannerIv;

  @NonNull
  public final TextView okay;

  @NonNull
  public final ConstraintLayout proBtn;

  /**
   * proLayout is a LinearLayout here but a ConstraintLayout in the collage editor binding, and
   * here proBtn is the ConstraintLayout. Code that moves between the two screens must follow the
   * type, not the name.
   */
  @NonNull
  public final LinearLayout proLayout;

  @NonNull
  public final FrameLayout saveSuccessLayout;

  @NonNull
  public final ImageView savedImage;

  @NonNull
  public final LottieAnimationView shareAnimation;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * Four arguments are ConstraintLayout (rootView, adBannerContainer, bannerContainer, proBtn) and
   * four are ImageView (backToHomeBtn, crossBannerIv, savedImage, shareBtn). Their order is not
   * checked by type.
   */
  public ActivitySaveAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adBannerContainer, @NonNull ImageView backToHomeBtn,
      @NonNull ConstraintLayout bannerContainer, @NonNull BannerIncludeBinding bannerLayout,
      @NonNull ImageView crossBannerIv, @NonNull TextView okay, @NonNull ConstraintLayout proBtn,
      @NonNull LinearLayout proLayout, @NonNull FrameLayout saveSuccessLayout,
      @NonNull ImageView savedImage, @NonNull LottieAnimationView shareAnimation,
      @NonNull ImageView shareBtn, @NonNull ShimmerFrameLayout shimmerView) {
    // These are plain field copies in parameter order; nothing is validated or created here.
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.backToHomeBtn = backToHomeBtn;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.crossBannerIv = crossBannerIv;
    this.okay = okay;
    this.proBtn = proBtn;
    this.proLayout = proLayout;
    this.saveSuccessLayout = saveSuccessLayout;
    this.savedImage = savedImage;
    this.shareAnimation = shareAnimation;
    this.shareBtn = shareBtn;
    this.shimmerView = shimmerView;
  }
}
