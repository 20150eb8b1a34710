package com.project.blend_effect.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Abstract, so only a subclass can be created; its constructor takes the context and the layout
 * attributes that the view reads its resources from.
 */
public abstract class ZoomableImageView extends AppCompatImageView {

    protected ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
