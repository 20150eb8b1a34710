/*
 * Rebuilds the gallery destination's two boolean arguments from a navigation Bundle. fromBundle
 * reads the "replace" and "for_blend" keys independently. Each value falls back to false when its
 * key is absent, so an empty Bundle yields GalleryArgs(false, false). The result is a data class,
 * so two argument sets with the same flags compare equal.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class GalleryArgs(
                val replace: Boolean,
                val forBlend: Boolean
) : NavArgs {
        companion object {
                    @JvmStatic
                        fun fromBundle(bundle: Bundle): GalleryArgs {
                                val __replace : Boolean
                                        // The class loader is set on the Bundle before any key is
                                        // read.
                                        bundle.setClassLoader(GalleryArgs::class.java.classLoader)
                                            // containsKey decides between the stored value and
                                            // false, so a missing key never raises an error.
                                            __replace = bundle.containsKey("replace")
                                            val replaceAns : Boolean
                                            if (__replace) {
                                                    replaceAns = bundle.getBoolean("replace")
                                                } else {
                                                    replaceAns = false
                                                }
                                                val __forBlend : Boolean
                                                    // Read the same way as "replace", and not dependent
                                                    // on it.
                                                    __forBlend = bundle.containsKey("for_blend")
                                                    val forBlendAns : Boolean
                                                    if (__forBlend) {
                                                            forBlendAns = bundle.getBoolean("for_blend")
                                                        } else {
                                                            forBlendAns = false
                                                        }
                                                        // For example, a Bundle with only "for_blend" set to
                                                        // true gives GalleryArgs(false, true).
                                                        return GalleryArgs(replaceAns, forBlendAns)
                                                    }
                }
}
