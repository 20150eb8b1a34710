package com.project.blend_effect.ui.custom_views;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Abstract, so only a subclass can be created; its constructor takes no arguments.
 */
public abstract class ZoomableImageView extends AppCompatImageView {

    protected ZoomableImageView() {
        super(null, null);
    }
}
