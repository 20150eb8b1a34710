/*
 * Wraps the pip editor's outgoing navigation actions, to the gallery and to save-and-share, as
 * NavDirections whose argument bundles use the keys that GalleryArgs and SaveAndShareArgs read.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class PipEditorDirections private constructor() {
  /**
   * The defaults differ from GalleryArgs: building this with no arguments sends replace as true,
   * whereas a bundle that lacks the key reads as false.
   */
  public data class ActionPipEditorToGallery(
    public val replace: Boolean = true,
    public val forBg: Boolean = false,
    public val forGreeting: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_pipEditor_to_gallery

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("replace", this.replace)
        result.putBoolean("for_bg", this.forBg)
        result.putBoolean("for_greeting", this.forGreeting)
        return result
      }
  }

  public data class ActionPipEditorToSaveAndShare(
    public val imagePath: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pipEditor_to_saveAndShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
      }
  }
}
