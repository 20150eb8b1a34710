package com.project.blend_effect.utils

import android.app.Activity
import android.content.Context
import androidx.navigation.NavDirections
import com.project.common.utils.setDrawable
import com.project.photo_editor.utils.createOrShowSnackBar

/** The blend editor's helpers: the editors' navigation and snackbar, and a drawable by id. */
object Utils {
    fun navigateFragment(activity: Activity, directions: NavDirections, currentDestId: Int) =
        com.project.photo_editor.utils.Utils.navigateFragment(activity, directions, currentDestId)

    fun setDrawable(context: Context, id: Int) = context.setDrawable(id)

    fun createOrShowSnackBar(activity: Activity, message: String) = activity.createOrShowSnackBar(message)
}
