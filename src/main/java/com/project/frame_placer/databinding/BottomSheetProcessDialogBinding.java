/*
 * Holds the views of the processing bottom sheet's layout so callers reach them without their own
 * lookups. inflate builds the root and looks up its three children by id; the constructor only
 * stores what it is given.
 */
package com.project.frame_placer.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrodex.garden.photoframe.R;

/**
 * View binding for bottom_sheet_process_dialog, the content of the "processing" bottom sheet.
 * It is inflated without a parent and handed to the dialog's setContentView.
 */
public final class BottomSheetProcessDialogBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView7;

  public BottomSheetProcessDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView7 = textView7;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProcessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, so it gets no parent layout params,
    // and the cast expects the layout's root to be a FrameLayout.
    FrameLayout root =
        (FrameLayout) inflater.inflate(R.layout.bottom_sheet_process_dialog, null, false);
    // findViewById gives null for an id that is missing from the layout, so the NonNull fields
    // rely on all three ids being present.
    return new BottomSheetProcessDialogBinding(root,
        (ImageView) root.findViewById(R.id.imageView),
        (ProgressBar) root.findViewById(R.id.progressBar),
        (TextView) root.findViewById(R.id.textView7));
  }
}
