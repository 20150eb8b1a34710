package com.project.common.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour of the app's resources, or black when it cannot be read. */
fun Context.getColorWithSafetyCheck(@ColorRes id: Int): Int =
    runCatching { ContextCompat.getColor(this, id) }.getOrDefault(0xFF000000.toInt())

fun Context.setColor(@ColorRes id: Int): Int = getColorWithSafetyCheck(id)
