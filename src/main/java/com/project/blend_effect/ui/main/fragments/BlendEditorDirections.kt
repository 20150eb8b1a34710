/*
 * Builds the navigation request from the blend editor to the save-and-share screen, carrying one
 * image path argument in the Bundle under "image_path".
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.elrodex.garden.photoframe.R

/**
 * The private constructor blocks instances; only the nested action class is used.
 */
class BlendEditorDirections private constructor() {
    data class ActionBlendEditorToSaveAndShare(
                    val imagePath: String
    ) : NavDirections {
            override val actionId: Int = R.id.action_blendEditor_to_saveAndShare
            /**
             * Each read builds a new Bundle holding the current imagePath.
             */
            override val arguments: Bundle
                    get() {
                            val result = Bundle()
                            result.putString("image_path", this.imagePath)
                            return result
                        }
        }

}
