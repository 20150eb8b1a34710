/*
 * Adds a Tab extension that colours the title by finding the standard text1 child in the tab's
 * view.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.tabs.TabLayout
import com.project.common.utils.getColorWithSafetyCheck

/** Colours this tab's title. */
fun TabLayout.Tab.setColor(@ColorRes color: Int, context: Context) {
    // A tab view without a text1 child is left unchanged.
    view.findViewById<TextView>(android.R.id.text1)?.setTextColor(context.getColorWithSafetyCheck(color))
}
