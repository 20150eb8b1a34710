/*
 * Reads the gallery screen's three boolean flags from its incoming Bundle, each defaulting to
 * false when its key is missing.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.navigation.NavArgs

public data class GalleryArgs(
  public val replace: Boolean,
  public val forBg: Boolean,
  public val forGreeting: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    @CallSuper
    public fun fromBundle(bundle: Bundle): GalleryArgs {
      // Set before any read, so values in the bundle are resolved with this class's loader.
      bundle.setClassLoader(GalleryArgs::class.java.classLoader)
      val __replace : Boolean
      if (bundle.containsKey("replace")) {
        __replace = bundle.getBoolean("replace")
      } else {
        __replace = false
      }
      val __forBg : Boolean
      if (bundle.containsKey("for_bg")) {
        __forBg = bundle.getBoolean("for_bg")
      } else {
        __forBg = false
      }
      val __forGreeting : Boolean
      // The keys are snake case while the properties are camel case; ActionPipEditorToGallery
      // writes these same snake-case keys.
      if (bundle.containsKey("for_greeting")) {
        __forGreeting = bundle.getBoolean("for_greeting")
      } else {
        __forGreeting = false
      }
      return GalleryArgs(__replace, __forBg, __forGreeting)
    }
  }
}
