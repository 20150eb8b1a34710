/*
 * Reads the image path passed to the save-and-share screen from its Bundle.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.navigation.NavArgs

public data class SaveAndShareArgs(
  public val imagePath: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    @CallSuper
    public fun fromBundle(bundle: Bundle): SaveAndShareArgs {
      bundle.setClassLoader(SaveAndShareArgs::class.java.classLoader)
      val __imagePath : String?
      if (bundle.containsKey("image_path")) {
        __imagePath = bundle.getString("image_path")
        // A key that is present but holds null is rejected with IllegalArgumentException, while an
        // absent key falls back to an empty path below.
        if (__imagePath == null) {
          throw IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.")
        }
      } else {
        __imagePath = ""
      }
      return SaveAndShareArgs(__imagePath)
    }
  }
}
