/*
 * Wraps the single navigation action from the gallery-and-pre-editor screen to save-and-share,
 * passing the image path under the "image_path" key that SaveAndShareArgs reads back.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class GalleryAndPreEditorDirections private constructor() {
  public data class ActionGalleryAndPreEditorToSaveAndShare(
    public val imagePath: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_galleryAndPreEditor_to_saveAndShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
      }
  }
}
