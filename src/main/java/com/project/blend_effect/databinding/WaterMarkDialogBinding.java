package com.project.blend_effect.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrodex.garden.photoframe.R;

/**
 * View binding for water_mark_dialog, the content of the bottom sheet offered when a locked save
 * quality is picked: close, watch an ad, or get Pro. Inflated without a parent.
 */
public final class WaterMarkDialogBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final TextView watchAd;

  @NonNull
  public final TextView pro;

  public WaterMarkDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView crossImg,
      @NonNull TextView watchAd, @NonNull TextView pro) {
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.watchAd = watchAd;
    this.pro = pro;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterMarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.water_mark_dialog, null, false);
    return new WaterMarkDialogBinding(root,
        (ImageView) root.findViewById(R.id.cross_img),
        (TextView) root.findViewById(R.id.watch_ad),
        (TextView) root.findViewById(R.id.pro));
  }
}
