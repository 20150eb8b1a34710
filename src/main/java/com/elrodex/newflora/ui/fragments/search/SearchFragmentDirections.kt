/*
 * Builds the navigation action from the search screen to the frame search screen, packing the
 * option string into a new Bundle under the key "option" on every read of arguments.
 */
package com.elrodex.newflora.ui.fragments.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class SearchFragmentDirections private constructor() {
  data class ActionSearchFragmentToSearchFrameFragment(
    public val `option`: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_searchFrameFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key must match the one SearchFrameFragmentArgs.fromBundle reads.
        result.putString("option", this.option)
        return result
      }
  }

  public companion object {
    public fun actionSearchFragmentToSearchFrameFragment(option: String): NavDirections =
        ActionSearchFragmentToSearchFrameFragment(option)
  }
}
