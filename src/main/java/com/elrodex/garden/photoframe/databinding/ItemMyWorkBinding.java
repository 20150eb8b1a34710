/*
 * Wraps the item_my_work layout, which is a single ImageView, so the root and the only field are
 * the same view.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elrodex.garden.photoframe.R;

/** Binding of item_my_work: one thumbnail in the My Work grids. */
public final class ItemMyWorkBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  private ItemMyWorkBinding(@NonNull ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return imageView;
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is cast to ImageView. With attachToParent true and a parent, the inflater
    // returns that ViewGroup, so only attachToParent false or a null parent gives a working
    // binding.
    return new ItemMyWorkBinding((ImageView) inflater.inflate(R.layout.item_my_work, parent, attachToParent));
  }
}
