/*
 * Builds the navigation action that moves to the frames screen from anywhere in the graph,
 * carrying the chosen main and sub menu as two string arguments.
 */
package com.elrodex.garden.photoframe.floranew

import android.os.Bundle

import androidx.navigation.NavDirections

import com.elrodex.garden.photoframe.R

sealed class MainScreenNavigationDirections {
    companion object {
        fun actionGlobalNavFramesFragment(mainScreenMenu: String, subScreenMenu: String) =
            ActionGlobalNavFramesFragment(mainScreenMenu, subScreenMenu)

    }

    data class ActionGlobalNavFramesFragment(
        val mainScreenMenu: String,
        val subScreenMenu: String
    ) : NavDirections {
        override val actionId = R.id.action_global_nav_frames_fragment
        /**
         * A new Bundle is built on each read, and the keys main_screen_menu and sub_screen_menu
         * are the names under which the destination finds the two menus.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("main_screen_menu", this.mainScreenMenu)
                result.putString("sub_screen_menu", this.subScreenMenu)
                return result
            }
    }
}
