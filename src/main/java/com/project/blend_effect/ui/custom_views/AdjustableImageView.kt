package com.project.blend_effect.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image placed in an AdjustableFrameLayout. */
class AdjustableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
