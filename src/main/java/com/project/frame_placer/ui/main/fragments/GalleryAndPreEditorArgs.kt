/*
 * Rebuilds the gallery-and-pre-editor screen's arguments from the Bundle it receives, filling in a
 * default for any key that is absent.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.navigation.NavArgs

public data class GalleryAndPreEditorArgs(
  public val replace: Boolean,
  public val position: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    @CallSuper
    public fun fromBundle(bundle: Bundle): GalleryAndPreEditorArgs {
      bundle.setClassLoader(GalleryAndPreEditorArgs::class.java.classLoader)
      val __replace : Boolean
      if (bundle.containsKey("replace")) {
        __replace = bundle.getBoolean("replace")
      } else {
        __replace = false
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        // -1 marks that no position was passed. ActionFrameEditorToGalleryAndPreEditor always
        // writes both keys, so these defaults apply only to bundles that lack them.
        __position = -1
      }
      return GalleryAndPreEditorArgs(__replace, __position)
    }
  }
}
