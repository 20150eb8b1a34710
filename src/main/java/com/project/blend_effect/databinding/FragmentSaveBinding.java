/*
 * Wraps the views of the save screen layout: three selectable rows, high, medium and low, each
 * with a check icon, a resolution text and a size text, plus premium icons for the high and medium
 * rows only, a cross image and a save-and-continue text. inflate creates the views and passes them
 * to the constructor, and getRoot hands back the top-level layout for the caller to display or
 * attach.
 */
package com.project.blend_effect.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.garden.photoframe.R;

public final class FragmentSaveBinding {

    /**
     * The three check icons are separate views; nothing here keeps only one of them visible, so a
     * caller that shows one must hide the other two itself.
     */
    @NonNull public final ImageView checkHigh;
    @NonNull public final ImageView checkLow;
    @NonNull public final ImageView checkMedium;
    @NonNull public final ImageView crossImg;
    @NonNull public final LinearLayout high;
    @NonNull public final TextView highResolutionTxt;
    @NonNull public final TextView highSizeTxt;
    @NonNull public final LinearLayout low;
    @NonNull public final TextView lowResolutionTxt;
    @NonNull public final TextView lowSizeTxt;
    @NonNull public final LinearLayout medium;
    @NonNull public final TextView mediumResolutionTxt;
    @NonNull public final TextView mediumSizeTxt;
    /**
     * No premium icon exists for the low row, so code that loops over the three rows must treat
     * low separately.
     */
    @NonNull public final ImageView premiumIconHigh;
    @NonNull public final ImageView premiumIconMedium;
    @NonNull public final TextView saveAndContinue;

    @NonNull public final ConstraintLayout rootView;

    /**
     * The final int is never read; inflate passes 0.
     */
    public FragmentSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkHigh, @NonNull ImageView checkLow, @NonNull ImageView checkMedium, @NonNull ImageView crossImg, @NonNull LinearLayout high, @NonNull TextView highResolutionTxt, @NonNull TextView highSizeTxt, @NonNull LinearLayout low, @NonNull TextView lowResolutionTxt, @NonNull TextView lowSizeTxt, @NonNull LinearLayout medium, @NonNull TextView mediumResolutionTxt, @NonNull TextView mediumSizeTxt, @NonNull ImageView premiumIconHigh, @NonNull ImageView premiumIconMedium, @NonNull TextView saveAndContinue, int unused) {
        this.rootView = rootView;
        this.checkHigh = checkHigh;
        this.checkLow = checkLow;
        this.checkMedium = checkMedium;
        this.crossImg = crossImg;
        this.high = high;
        this.highResolutionTxt = highResolutionTxt;
        this.highSizeTxt = highSizeTxt;
        this.low = low;
        this.lowResolutionTxt = lowResolutionTxt;
        this.lowSizeTxt = lowSizeTxt;
        this.medium = medium;
        this.mediumResolutionTxt = mediumResolutionTxt;
        this.mediumSizeTxt = mediumSizeTxt;
        this.premiumIconHigh = premiumIconHigh;
        this.premiumIconMedium = premiumIconMedium;
        this.saveAndContinue = saveAndContinue;
    }

    /**
     * Returns the inflated ConstraintLayout, also when inflate attached it to a parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_save without attaching, adds the root to parent only when attachToParent
     * is true, and passes the found views to the constructor above.
     */
    @NonNull
    public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params for the
        // root from parent's type, while the return value stays the inflated ConstraintLayout
        // itself, so the cast holds.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_save, parent, false);
        // A true attachToParent with a null parent is ignored rather than failing; the root is
        // then returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Each explicit cast must match the view's class in the layout or this throws
        // ClassCastException; a missing id gives null, which is stored without a check.
        return new FragmentSaveBinding(root,
                (ImageView) root.findViewById(R.id.check_high),
                (ImageView) root.findViewById(R.id.check_low),
                (ImageView) root.findViewById(R.id.check_medium),
                (ImageView) root.findViewById(R.id.cross_img),
                (LinearLayout) root.findViewById(R.id.high),
                (TextView) root.findViewById(R.id.high_resolution_txt),
                (TextView) root.findViewById(R.id.high_size_txt),
                (LinearLayout) root.findViewById(R.id.low),
                (TextView) root.findViewById(R.id.low_resolution_txt),
                (TextView) root.findViewById(R.id.low_size_txt),
                (LinearLayout) root.findViewById(R.id.medium),
                (TextView) root.findViewById(R.id.medium_resolution_txt),
                (TextView) root.findViewById(R.id.medium_size_txt),
                (ImageView) root.findViewById(R.id.premium_icon_high),
                (ImageView) root.findViewById(R.id.premium_icon_medium),
                (TextView) root.findViewById(R.id.save_and_continue),
                0);
    }
}
