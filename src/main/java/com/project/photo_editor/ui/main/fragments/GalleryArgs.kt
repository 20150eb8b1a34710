/*
 * Turns the gallery destination's navigation Bundle into an immutable value. Any key missing from
 * the bundle reads as false, so an empty bundle gives GalleryArgs(false, false, false).
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args Class for the gallery destination.
 */
data class GalleryArgs(val replace: Boolean, val forBg:Boolean,val forGreeting:Boolean) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryArgs {
            // Sets the bundle's class loader before any read, so the bundle can unparcel its
            // contents with the app's own classes.
            bundle.classLoader = GalleryArgs::class.java.classLoader
            val __replace : Boolean
            if (bundle.containsKey("replace")) {
                __replace = bundle.getBoolean("replace")
            } else {
                __replace = false
            }
            // The bundle keys use snake_case while the properties use camelCase ("for_bg" fills
            // forBg), so a rename on either side must keep this mapping.
            val __fromBg : Boolean
            if (bundle.containsKey("for_bg")) {
                __fromBg = bundle.getBoolean("for_bg")
            } else {
                __fromBg = false
            }
            val __fromGreeting : Boolean
            if (bundle.containsKey("for_greeting")) {
                __fromGreeting = bundle.getBoolean("for_greeting")
            } else {
                __fromGreeting = false
            }

            // The arguments are positional and must stay in constructor order: replace, forBg,
            // forGreeting.
            return GalleryArgs(__replace,__fromBg,__fromGreeting)
        }
    }
}
