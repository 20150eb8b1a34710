/*
 * Inflates the save_share_ui_fragment layout and holds typed references to its named child views,
 * so a screen can reach them without repeated lookups. The static inflate method is the entry
 * point. It inflates the layout and checks the required children in a fixed order. It then either
 * builds a binding through the constructor or throws, naming the first view it could not find.
 * getRoot hands back the top-level view for the caller to display or attach.
 */
package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrodex.garden.photoframe.R;

public final class SaveShareUiFragmentBinding {
    public final ImageView backToHomeBtn;
    public final LinearLayout childSaveSuccessLayout;
    public final TextView okay;
    public final ConstraintLayout proBtn;
    /**
     * Top-level view of the inflated layout; inflate casts the inflated root to ConstraintLayout,
     * so the layout's root element must be one.
     */
    public final ConstraintLayout rootView;
    public final TextView saveSuccesTxt;
    public final FrameLayout saveSuccessLayout;
    public final ImageView savedImage;
    public final ImageView shareBtn;
    public final ShimmerFrameLayout shimmerView;
    public final TextView textView12;

    /**
     * Stores the views already found by inflate without checking them, so any null passed in here
     * stays in the field.
     */
    public SaveShareUiFragmentBinding(ConstraintLayout rootView, ImageView backToHomeBtn, LinearLayout childSaveSuccessLayout, TextView okay, ConstraintLayout proBtn, TextView saveSuccesTxt, FrameLayout saveSuccessLayout, ImageView savedImage, ImageView shareBtn, ShimmerFrameLayout shimmerView, TextView textView12) {
        this.rootView = rootView;
        this.backToHomeBtn = backToHomeBtn;
        this.childSaveSuccessLayout = childSaveSuccessLayout;
        this.okay = okay;
        this.proBtn = proBtn;
        this.saveSuccesTxt = saveSuccesTxt;
        this.saveSuccessLayout = saveSuccessLayout;
        this.savedImage = savedImage;
        this.shareBtn = shareBtn;
        this.shimmerView = shimmerView;
        this.textView12 = textView12;
    }

    /**
     * Returns the same ConstraintLayout stored as rootView, the view a caller places on screen.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SaveShareUiFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller stays
        // responsible for adding the returned root to a hierarchy.
        View root = inflater.inflate(R.layout.save_share_ui_fragment, parent, false);
        // id always holds the resource id of the view currently being checked, so a null lookup
        // falls through to the throw with that id; for example, if back_to_home_btn is found but
        // child_save_success_layout is not, the message names child_save_success_layout.
        int id = R.id.animView_pro;
        // animView_pro, share_home_layout and text must exist but are only checked, not kept, so
        // the binding has no field for them.
        if (ViewBindings.findChildViewById(root, R.id.animView_pro) != null) {
            id = R.id.back_to_home_btn;
            ImageView imageView = ViewBindings.findChildViewById(root, R.id.back_to_home_btn);
            if (imageView != null) {
                id = R.id.child_save_success_layout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.child_save_success_layout);
                if (linearLayout != null) {
                    id = R.id.okay;
                    TextView textView = ViewBindings.findChildViewById(root, R.id.okay);
                    if (textView != null) {
                        id = R.id.pro_btn;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, R.id.pro_btn);
                        if (constraintLayout != null) {
                            id = R.id.save_succes_txt;
                            TextView textView2 = ViewBindings.findChildViewById(root, R.id.save_succes_txt);
                            if (textView2 != null) {
                                id = R.id.save_success_layout;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.save_success_layout);
                                if (frameLayout != null) {
                                    id = R.id.saved_image;
                                    ImageView imageView2 = ViewBindings.findChildViewById(root, R.id.saved_image);
                                    if (imageView2 != null) {
                                        id = R.id.share_btn;
                                        ImageView imageView3 = ViewBindings.findChildViewById(root, R.id.share_btn);
                                        if (imageView3 != null) {
                                            id = R.id.share_home_layout;
                                            if (ViewBindings.findChildViewById(root, R.id.share_home_layout) != null) {
                                                id = R.id.shimmer_view;
                                                ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(root, R.id.shimmer_view);
                                                if (shimmerFrameLayout != null) {
                                                    id = R.id.text;
                                                    if (ViewBindings.findChildViewById(root, R.id.text) != null) {
                                                        id = R.id.textView12;
                                                        TextView textView3 = ViewBindings.findChildViewById(root, R.id.textView12);
                                                        if (textView3 != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the arguments follow the constructor's parameter
                                                            // order, with root cast to ConstraintLayout.
                                                            return new SaveShareUiFragmentBinding((ConstraintLayout) root, imageView, linearLayout, textView, constraintLayout, textView2, frameLayout, imageView2, imageView3, shimmerFrameLayout, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the error text is
        // readable rather than a bare number.
        String missingId = root.getResources().getResourceName(id);
        // Signals that the layout lacks a view this binding requires, instead of returning a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
