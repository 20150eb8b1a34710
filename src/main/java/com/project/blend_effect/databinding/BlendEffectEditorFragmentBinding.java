/*
 * Bundles typed references to the editor screen's views so callers reach them as fields instead of
 * looking each one up. inflate builds it from the shared editor layout through the first
 * constructor. The second constructor accepts a different set of widget classes in another
 * parameter order, which is why most fields are declared as plain View. Nothing here checks for
 * null: findViewById returns null for an id missing from the layout, and that null is stored as is
 * despite the @NonNull marks. Every field is final, so a binding keeps pointing at the views it
 * was built with.
 */
package com.project.blend_effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrodex.garden.photoframe.R;
import com.google.android.material.textview.MaterialTextView;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

public final class BlendEffectEditorFragmentBinding {

    /**
     * Declared as View so both constructors fit: the first passes a LottieAnimationView, the
     * second a MaterialTextView, so callers must check or cast before using type-specific methods.
     */
    @NonNull public final View animationView;
    @NonNull public final View backImg;
    @NonNull public final ConstraintLayout bannerContainer;
    /**
     * Holds a ComposeView from the first constructor or a MaterialTextView from the second.
     */
    @NonNull public final View bottomComposeView;
    @NonNull public final View bottomFeaturesContainer;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final View editText;
    @NonNull public final ConstraintLayout editTextLayout;
    @NonNull public final View fgImage;
    /**
     * Holds an AdjustableFrameLayout from the first constructor or an AppCompatImageView from the
     * second.
     */
    @NonNull public final View frameContainer;
    @NonNull public final TextView headingTxt;
    /**
     * Holds a MotionLayout from the first constructor or an AppCompatImageView from the second, so
     * MotionLayout calls need an instanceof check first.
     */
    @NonNull public final View motionLayout;
    /**
     * Typed ImageView because both the plain ImageView of the first constructor and the
     * AppCompatImageView of the second are ImageView subclasses.
     */
    @NonNull public final ImageView moveBack;
    @NonNull public final ImageView moveForward;
    @NonNull public final ConstraintLayout nativeContainer;
    @NonNull public final ConstraintLayout progressLayout;
    @NonNull public final View progressText;
    @NonNull public final View saveTxt;
    @NonNull public final View seekBar;
    /**
     * Typed Object because the two constructors pass unrelated classes here: a banner View or a
     * MaterialTextView.
     */
    @NonNull public final Object smallBannerLayout;
    /**
     * Holds a StickerView from the first constructor or a MaterialTextView from the second.
     */
    @NonNull public final View stickerView;
    /**
     * Holds an ImageView from the first constructor or a RecyclerView from the second.
     */
    @NonNull public final View textCross;
    @NonNull public final ImageView textTick;
    /**
     * Any View from the first constructor, a Toolbar from the second.
     */
    @NonNull public final View toolbarView;
    @NonNull public final ConstraintLayout waterMarkLayout;

    @NonNull public final ConstraintLayout rootView;

    /**
     * Parameters follow the field declaration order; inflate calls this one, and each findViewById
     * result is converted to the parameter's type, so a layout view of another class fails there
     * with ClassCastException.
     */
    public BlendEffectEditorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView backImg, @NonNull ConstraintLayout bannerContainer, @NonNull ComposeView bottomComposeView, @NonNull FrameLayout bottomFeaturesContainer, @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull ConstraintLayout editTextLayout, @NonNull ImageView fgImage, @NonNull AdjustableFrameLayout frameContainer, @NonNull TextView headingTxt, @NonNull MotionLayout motionLayout, @NonNull ImageView moveBack, @NonNull ImageView moveForward, @NonNull ConstraintLayout nativeContainer, @NonNull ConstraintLayout progressLayout, @NonNull TextView progressText, @NonNull TextView saveTxt, @NonNull ProgressBar seekBar, @NonNull View smallBannerLayout, @NonNull StickerView stickerView, @NonNull ImageView textCross, @NonNull ImageView textTick, @NonNull View toolbarView, @NonNull ConstraintLayout waterMarkLayout) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.backImg = backImg;
        this.bannerContainer = bannerContainer;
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
        this.nativeContainer = nativeContainer;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.saveTxt = saveTxt;
        this.seekBar = seekBar;
        this.smallBannerLayout = smallBannerLayout;
        this.stickerView = stickerView;
        this.textCross = textCross;
        this.textTick = textTick;
        this.toolbarView = toolbarView;
        this.waterMarkLayout = waterMarkLayout;
    }

    /**
     * Parameters come in a different order from the fields: counting rootView as first, textCross
     * is ninth and editText fifteenth, so arguments must be matched to this list, not to the first
     * constructor's order.
     */
    public BlendEffectEditorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView animationView, @NonNull MaterialTextView backImg, @NonNull MaterialTextView fgImage, @NonNull AppCompatImageView moveBack, @NonNull AppCompatImageView moveForward, @NonNull ConstraintLayout bannerContainer, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView textCross, @NonNull ConstraintLayout editTextLayout, @NonNull AppCompatImageView textTick, @NonNull MaterialTextView bottomComposeView, @NonNull MaterialTextView bottomFeaturesContainer, @NonNull ConstraintLayout nativeContainer, @NonNull AppCompatImageView editText, @NonNull AppCompatImageView frameContainer, @NonNull MaterialTextView headingTxt, @NonNull ConstraintLayout progressLayout, @NonNull AppCompatImageView progressText, @NonNull AppCompatImageView saveTxt, @NonNull ConstraintLayout waterMarkLayout, @NonNull AppCompatImageView motionLayout, @NonNull AppCompatImageView seekBar, @NonNull MaterialTextView smallBannerLayout, @NonNull MaterialTextView stickerView, @NonNull Toolbar toolbarView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.backImg = backImg;
        this.fgImage = fgImage;
        this.moveBack = moveBack;
        this.moveForward = moveForward;
        this.bannerContainer = bannerContainer;
        this.constraintLayout = constraintLayout;
        this.textCross = textCross;
        this.editTextLayout = editTextLayout;
        this.textTick = textTick;
        this.bottomComposeView = bottomComposeView;
        this.bottomFeaturesContainer = bottomFeaturesContainer;
        this.nativeContainer = nativeContainer;
        this.editText = editText;
        this.frameContainer = frameContainer;
        this.headingTxt = headingTxt;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.saveTxt = saveTxt;
        this.waterMarkLayout = waterMarkLayout;
        this.motionLayout = motionLayout;
        this.seekBar = seekBar;
        this.smallBannerLayout = smallBannerLayout;
        this.stickerView = stickerView;
        this.toolbarView = toolbarView;
    }

    /** Inflates the editor's layout (photo_editor_fragment, which the blend editor shares). */
    @NonNull
    public static BlendEffectEditorFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater; with true and a non-null parent,
        // LayoutInflater returns parent itself rather than the layout's root, so the cast below
        // and every lookup then act on parent.
        View root = inflater.inflate(R.layout.photo_editor_fragment, parent, attachToParent);
        // The explicit LottieAnimationView cast makes this call match the first constructor rather
        // than the second, whose second parameter is a MaterialTextView; the remaining lookups
        // then take their types from that constructor's parameters.
        return new BlendEffectEditorFragmentBinding((ConstraintLayout) root, (LottieAnimationView) root.findViewById(R.id.animation_view),
                root.findViewById(R.id.back_img), root.findViewById(R.id.banner_container), root.findViewById(R.id.bottom_compose_view),
                root.findViewById(R.id.bottom_features_container), root.findViewById(R.id.constraint_layout), root.findViewById(R.id.edit_text),
                root.findViewById(R.id.edit_text_layout), root.findViewById(R.id.fg_image), root.findViewById(R.id.frame_container),
                root.findViewById(R.id.heading_txt), root.findViewById(R.id.motion_layout), root.findViewById(R.id.move_back),
                root.findViewById(R.id.move_forward), root.findViewById(R.id.native_container), root.findViewById(R.id.progress_layout),
                root.findViewById(R.id.progress_text), root.findViewById(R.id.save_txt), root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.small_banner_layout), root.findViewById(R.id.sticker_view), root.findViewById(R.id.text_cross),
                root.findViewById(R.id.text_tick), root.findViewById(R.id.toolbar_view), root.findViewById(R.id.water_mark_layout));
    }
}
