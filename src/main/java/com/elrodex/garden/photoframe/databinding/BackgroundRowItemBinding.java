/*
 * Maps the background_row_item layout onto typed fields. inflate builds the views and passes the
 * root to bind, which finds the card and the two images by id.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;

/** Binding of background_row_item: one background, or the "none" row. */
public final class BackgroundRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView disable;

  @NonNull
  public final ImageView image;

  private BackgroundRowItemBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull ImageView disable, @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.disable = disable;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed straight to the inflater. With true and a non-null parent, the
    // inflater returns the parent and not the inflated card, so bind's cast then needs the parent
    // to be a CardView.
    return bind(inflater.inflate(R.layout.background_row_item, parent, attachToParent));
  }

  @NonNull
  public static BackgroundRowItemBinding bind(@NonNull View root) {
    // The root must be a CardView or the cast throws. card, disable and image are each whatever
    // findViewById returns for their id under that root.
    return new BackgroundRowItemBinding((CardView) root, root.findViewById(R.id.card), root.findViewById(R.id.disable), root.findViewById(R.id.image));
  }
}
