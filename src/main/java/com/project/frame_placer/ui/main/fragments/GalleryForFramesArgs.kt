/*
 * Reads a replace flag and a position from the incoming Bundle, with the same keys and defaults as
 * GalleryAndPreEditorArgs.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.navigation.NavArgs

public data class GalleryForFramesArgs(
  public val replace: Boolean,
  public val position: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    @CallSuper
    public fun fromBundle(bundle: Bundle): GalleryForFramesArgs {
      bundle.setClassLoader(GalleryForFramesArgs::class.java.classLoader)
      val __replace : Boolean
      if (bundle.containsKey("replace")) {
        __replace = bundle.getBoolean("replace")
      } else {
        __replace = false
      }
      val __position : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would look
      // the same as a real position 0; an absent key gives -1 instead.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = -1
      }
      return GalleryForFramesArgs(__replace, __position)
    }
  }
}
