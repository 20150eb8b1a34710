/*
 * Rebuilds the frames screen's two required string navigation arguments from a Bundle and throws
 * IllegalArgumentException when either one is absent or null.
 */
package com.elrodex.newflora.ui.fragments.frames

import android.os.Bundle
import androidx.navigation.NavArgs

data class FramesFragmentArgs(
    val mainScreenMenu: String,
    val subScreenMenu: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FramesFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = FramesFragmentArgs::class.java.classLoader
            // The checks run in a fixed order: main key present, main value non-null, sub key
            // present, sub value non-null. The first failure throws, so a bundle lacking both keys
            // reports only main_screen_menu.
            if (!bundle.containsKey("main_screen_menu")) {
                throw IllegalArgumentException("Required argument \"main_screen_menu\" is missing and does not have an android:defaultValue")
            } else {
                val mainScreenMenu = bundle.getString("main_screen_menu")
                // A key that is present but holds null gets its own error, separate from a missing
                // key.
                if (mainScreenMenu == null) {
                    throw IllegalArgumentException("Argument \"main_screen_menu\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("sub_screen_menu")) {
                    throw IllegalArgumentException("Required argument \"sub_screen_menu\" is missing and does not have an android:defaultValue")
                } else {
                    val subScreenMenu = bundle.getString("sub_screen_menu")
                    if (subScreenMenu == null) {
                        throw IllegalArgumentException("Argument \"sub_screen_menu\" is marked as non-null but was passed a null value.")
                    } else {
                        return FramesFragmentArgs(mainScreenMenu, subScreenMenu)
                    }
                }
            }
        }

    }
}
