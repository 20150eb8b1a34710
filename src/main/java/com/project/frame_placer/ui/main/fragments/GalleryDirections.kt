/*
 * Argument-free navigation actions from the gallery to the greeting and picture-in-picture
 * editors. The constructor is private, so only the factories are used.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class GalleryDirections private constructor() {
  companion object {
    fun actionGalleryToGreetingEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_gallery_to_greetingEditor)

    fun actionGalleryToPipEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_gallery_to_pipEditor)
  }
}
