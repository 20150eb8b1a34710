/*
 * Holds the views of the search_frame_item layout. inflate builds the layout and finds the
 * thumbnail and the purchase badge by id under the returned view. There is no bind method, so only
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

/** Binding of search_frame_item: a search result's thumbnail and purchase badge. */
public final class SearchFrameItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ImageView purchaseTagIv;

  private SearchFrameItemBinding(@NonNull View rootView, @NonNull ImageView contentIv, @NonNull ImageView purchaseTagIv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.purchaseTagIv = purchaseTagIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the returned view is the parent. The two ids are then searched
    // under the parent, and getRoot returns the parent.
    View view = inflater.inflate(R.layout.search_frame_item, parent, attachToParent);
    return new SearchFrameItemBinding(view, view.findViewById(R.id.content_iv), view.findViewById(R.id.purchase_tag_iv));
  }
}
