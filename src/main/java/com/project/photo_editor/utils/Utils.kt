package com.project.photo_editor.utils

import android.app.Activity
import android.graphics.Matrix
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.elrodex.garden.photoframe.R
import com.project.common.utils.createOrShowSnackBar

object Utils {
    /** Follows [directions] in the activity's editor graph, only while [currentDestId] is shown. */
    fun navigateFragment(activity: Activity?, directions: NavDirections, currentDestId: Int) {
        val host = (activity as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        if (host.navController.currentDestination?.id == currentDestId) {
            host.navController.navigate(directions)
        }
    }

    /** The matrix that fits an image of [imgW]×[imgH] into a [viewW]×[viewH] view, centred. */
    fun calculateFitScaleMatrix(viewW: Int, viewH: Int, imgW: Int, imgH: Int): Matrix {
        val scale = minOf(viewW.toFloat() / imgW, viewH.toFloat() / imgH)
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate((viewW - imgW * scale) / 2f, (viewH - imgH * scale) / 2f)
        }
    }
}

/** Shows [message] in a snackbar over the activity's content. */
fun Activity.createOrShowSnackBar(message: String) = createOrShowSnackBar(findViewById(android.R.id.content)!!, message)
