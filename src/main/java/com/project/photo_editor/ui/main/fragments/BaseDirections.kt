/*
 * Navigation actions out of Base. actionBaseToPhotoEditor carries no arguments, and
 * actionBaseToGallery wraps its three flags in a NavDirections. The class cannot be instantiated.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class BaseDirections private constructor() {
  companion object {
    fun actionBaseToPhotoEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_base_to_photo_editor)

    fun actionBaseToGallery(
      replace: Boolean,
      forBg: Boolean,
      forGreeting: Boolean
    ): NavDirections = `BaseDirections$ActionBaseToGallery`(replace, forBg, forGreeting)
  }
}
