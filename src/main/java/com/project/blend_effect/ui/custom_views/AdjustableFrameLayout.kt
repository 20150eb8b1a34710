/*
 * Holds a click listener, a child-visibility flag and a list of image views for other code to read
 * and change; it adds no layout or drawing behaviour of its own.
 */
package com.project.blend_effect.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import java.util.concurrent.CopyOnWriteArrayList

class AdjustableFrameLayout(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    var listener: FrameClicks? = null
    var childVisible = true

    /**
     * Each write copies the backing array, so code can iterate the list while other code adds or
     * removes views without a ConcurrentModificationException.
     */
    val imageViewList: CopyOnWriteArrayList<AdjustableImageView> = CopyOnWriteArrayList()

}
