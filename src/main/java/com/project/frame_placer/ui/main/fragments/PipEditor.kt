package com.project.frame_placer.ui.main.fragments

import androidx.navigation.fragment.findNavController

/** The shape and picture-in-picture editor: one photo, replaced through the one-photo gallery. */
class PipEditor : FrameEditor(22) {
    override fun replace(position: Int) {
        findNavController().navigate(PipEditorDirections.ActionPipEditorToGallery())
    }

    override fun draftType() = if (frameEditorViewModel.isShape) "shape" else "pip"

    override fun saveAndShare(imagePath: String) = PipEditorDirections.ActionPipEditorToSaveAndShare(imagePath)
}
