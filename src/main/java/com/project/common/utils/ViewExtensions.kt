package com.project.common.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.project.gallery.utils.OnSingleClickListener

/** A click listener that ignores a second click within 300 ms of the last one. */
fun View.setOnSingleClickListener(block: () -> Unit) = setOnClickListener(OnSingleClickListener(block))

/** A device with little memory, which saves at the lower sizes. */
fun Context.isLowEndDevice(): Boolean =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

fun Context.setDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
