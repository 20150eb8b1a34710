/*
 * Navigation actions out of the Base screen. Four carry no arguments, and the gallery action
 * builds its bundle inline.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

/**
 * The constructor is private, so only the companion's factories are used.
 */
class BaseDirections private constructor() {
  companion object {
    fun actionBaseToFrameEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_base_to_frameEditor)

    fun actionBaseToGalleryForFrames(): NavDirections = ActionOnlyNavDirections(R.id.action_base_to_galleryForFrames)

    fun actionBaseToPipEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_base_to_pipEditor)

    fun actionBaseToGreetingEditor(): NavDirections = ActionOnlyNavDirections(R.id.action_base_to_greetingEditor)

    /** The gallery for one photo; a greeting's photo goes on to the greeting editor. */
    fun actionBaseToGallery(forGreeting: Boolean): NavDirections = object : NavDirections {
      override val actionId = R.id.action_base_to_gallery
      // These keys must match the gallery destination's argument names. replace and for_bg are
      // always false here, and only for_greeting varies.
      override val arguments = bundleOf("replace" to false, "for_bg" to false, "for_greeting" to forGreeting)
    }
  }
}
