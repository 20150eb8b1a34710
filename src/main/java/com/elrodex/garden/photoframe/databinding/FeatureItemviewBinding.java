/*
 * Holds the views of the feature_itemview layout. inflate builds the layout and finds the frame
 * thumbnail, the purchase badge and the favourite icon by id. There is no bind method, so only
 * inflate creates this binding.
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

/** Binding of feature_itemview: a frame card with its thumbnail, purchase badge and favourite toggle. */
public final class FeatureItemviewBinding implements ViewBinding {
  /**
   * The root is typed only as View, so this binding does not fix the layout class of the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mPhotoFrameIv;

  @NonNull
  public final ImageView purchaseTagIv;

  @NonNull
  public final ImageView favouriteIv;

  private FeatureItemviewBinding(@NonNull View rootView, @NonNull ImageView mPhotoFrameIv,
      @NonNull ImageView purchaseTagIv, @NonNull ImageView favouriteIv) {
    this.rootView = rootView;
    this.mPhotoFrameIv = mPhotoFrameIv;
    this.purchaseTagIv = purchaseTagIv;
    this.favouriteIv = favouriteIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflater returns the parent. The three ids are then searched
    // under the whole parent, and getRoot returns the parent.
    View view = inflater.inflate(R.layout.feature_itemview, parent, attachToParent);
    return new FeatureItemviewBinding(view, view.findViewById(R.id.m_photo_frame_iv),
        view.findViewById(R.id.purchase_tag_iv), view.findViewById(R.id.favourite_iv));
  }
}
