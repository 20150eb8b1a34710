/*
 * Rebuilds the frame search screen's arguments from a navigation Bundle; the "option" string is
 * required, and a missing key or a null value throws IllegalArgumentException rather than
 * producing a default.
 */
package com.elrodex.newflora.ui.fragments.search

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SearchFrameFragmentArgs(
  public val `option`: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CheckResult")
    public fun fromBundle(bundle: Bundle): SearchFrameFragmentArgs {
      bundle.setClassLoader(SearchFrameFragmentArgs::class.java.classLoader)
      val `option`: String?
      if (bundle.containsKey("option")) {
        `option` = bundle.getString("option")
        // A key that is present but holds null is reported separately from a key that is missing.
        if (`option` == null) {
          throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      return SearchFrameFragmentArgs(`option`)
    }
  }
}
