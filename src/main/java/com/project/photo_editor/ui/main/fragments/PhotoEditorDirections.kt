/*
 * Builds navigation requests that leave the photo editor screen. Each nested data class pairs a
 * fixed action id with a getter that packs its constructor values into a fresh Bundle under string
 * keys. The companion factories return these requests typed as NavDirections.
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class PhotoEditorDirections private constructor() {
  data class ActionPhotoEditorToSaveAndShare(
    val imagePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_photo_editor_to_saveAndShare

    /**
     * A new Bundle is built on each read; the receiving screen must look up the same "image_path"
     * key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
      }
  }

  data class ActionPhotoEditorToGallery(
    val replace: Boolean,
    val forBg: Boolean,
    val forGreeting: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_photo_editor_to_gallery

    /**
     * For example, (true, false, false) yields replace=true, for_bg=false, for_greeting=false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("replace", this.replace)
        result.putBoolean("for_bg", this.forBg)
        result.putBoolean("for_greeting", this.forGreeting)
        return result
      }
  }

  companion object {
    /**
     * The outer constructor is private, so callers obtain directions only through these factories.
     */
    fun actionPhotoEditorToSaveAndShare(imagePath: String): NavDirections =
        ActionPhotoEditorToSaveAndShare(imagePath)

    fun actionPhotoEditorToGallery(
      replace: Boolean,
      forBg: Boolean,
      forGreeting: Boolean
    ): NavDirections = ActionPhotoEditorToGallery(replace, forBg, forGreeting)
  }
}
