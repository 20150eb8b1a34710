/*
 * Supplies the gallery screen's navigation to the photo editor as one argument-free action on a
 * navigation-graph id.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class GalleryDirections private constructor() {
  companion object {
    fun actionGalleryToPhotoEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_gallery_to_photo_editor)
  }
}
