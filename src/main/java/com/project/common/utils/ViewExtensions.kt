package com.project.common.utils

import android.view.View
import com.project.gallery.utils.OnSingleClickListener

/** A click listener that ignores a second click within 300 ms of the last one. */
fun View.setOnSingleClickListener(block: () -> Unit) = setOnClickListener(OnSingleClickListener(block))
