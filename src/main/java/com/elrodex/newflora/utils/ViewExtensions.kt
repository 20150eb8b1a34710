package com.elrodex.newflora.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.elrodex.garden.photoframe.R

fun View.gone() {
    visibility = View.GONE
}

/** Navigates by [directions] only while the screen [currentDestId] is shown, so a double tap navigates once. */
fun FragmentActivity.navigateFragment(directions: NavDirections, currentDestId: Int) {
    val navController = findNavController(R.id.main_container)
    if (navController.currentDestination?.id == currentDestId) navController.navigate(directions)
}
