/*
 * Wraps the frame editor's two outgoing navigation actions as NavDirections, each pairing an
 * action id with a Bundle of arguments. The keys written here must stay equal to the ones
 * GalleryAndPreEditorArgs and SaveAndShareArgs read back.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elrodex.garden.photoframe.R

class FrameEditorDirections private constructor() {
  public data class ActionFrameEditorToGalleryAndPreEditor(
    public val replace: Boolean,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_frameEditor_to_galleryAndPreEditor

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, so changes to one returned Bundle never
        // reach the next.
        val result = Bundle()
        result.putBoolean("replace", this.replace)
        result.putInt("position", this.position)
        return result
      }
  }

  public data class ActionFrameEditorToSaveAndShare(
    public val imagePath: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_frameEditor_to_saveAndShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
      }
  }
}
