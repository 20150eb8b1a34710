/*
 * Navigation directions out of Base; its one action leads to the gallery.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.navigation.NavDirections

class BaseDirections private constructor() {
  companion object {
    fun actionBaseToGallery(): NavDirections = `BaseDirections$ActionBaseToGallery`()
  }
}
