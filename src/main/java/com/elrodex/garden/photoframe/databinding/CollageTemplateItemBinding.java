/*
 * Maps the collage_template_item layout onto typed fields. inflate builds the views and passes the
 * root to bind, which finds the inner card, the image and the CollageView by id.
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
import com.brivatec.collage.CollageView;
import com.elrodex.garden.photoframe.R;

/** Binding of collage_template_item: one template, drawn live or as its preview. */
public final class CollageTemplateItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView templateCv;

  @NonNull
  public final ImageView contentIv;

  /**
   * This is a CollageView from the collage package, not a stock widget. findViewById's generic
   * result is inferred as CollageView, so a view of another class with this id fails with a
   * ClassCastException.
   */
  @NonNull
  public final CollageView collageTemplate;

  private CollageTemplateItemBinding(@NonNull CardView rootView, @NonNull CardView templateCv, @NonNull ImageView contentIv, @NonNull CollageView collageTemplate) {
    this.rootView = rootView;
    this.templateCv = templateCv;
    this.contentIv = contentIv;
    this.collageTemplate = collageTemplate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.collage_template_item, parent, attachToParent));
  }

  @NonNull
  public static CollageTemplateItemBinding bind(@NonNull View root) {
    // The root itself must be a CardView. templateCv is looked up separately by its own id under
    // the root.
    return new CollageTemplateItemBinding((CardView) root, root.findViewById(R.id.template_cv), root.findViewById(R.id.content_iv), root.findViewById(R.id.collage_template));
  }
}
