/*
 * Rotates and flips the photo editor's image view in place instead of making a new bitmap. The
 * state lives on the ZoomableImageView in the parent fragment's view: an angle and two flip flags.
 * Every button hands turn the complete new state with one part changed. The state at opening is
 * kept. The tick copies the angle into the activity's shared view model, while cancel replays the
 * kept state through turn. Both then replace the bottom panel with BaseEffectsHorizontal.
 */
package com.project.crop.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel

/**
 * The photo editor's rotate panel: turn the photo left or right and flip it, each shown at once;
 * the tick keeps the result, the cross and back bring back the photo as it was.
 */
class RotatePhotoEditor : Hilt_BGPacks(11) {
    /**
     * Scoped to the activity, so the angle stored on tick stays there after this panel is
     * replaced.
     */
    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_rotate, container, false)
        // This needs a parent fragment whose view is already created and holds fg_image. Otherwise
        // requireView or the !! throws.
        val image = requireParentFragment().requireView().findViewById<ZoomableImageView>(R.id.fg_image)!!
        // Captured once at creation, so cancel returns to the angle and flips from before any
        // press in this session.
        val start = Triple(image.rotationForCrop, image.flipHorizontal, image.flipVertical)
        // The flags are written first, then the normalised angle, and only then is
        // setImageRotation called with that stored angle.
        fun turn(rotation: Float, flipHorizontal: Boolean, flipVertical: Boolean) {
            image.flipHorizontal = flipHorizontal
            image.flipVertical = flipVertical
            // Kotlin's % keeps the sign of the dividend, so adding 360 first is what keeps left
            // turns positive. For example, left from 0 gives -90 → 270, and right from 270 gives
            // 360 → 0.
            image.rotationForCrop = (rotation + 360f) % 360f
            image.setImageRotation(image.rotationForCrop)
        }
        fun close() = parentFragmentManager.commit { replace(R.id.bottom_features_container, BaseEffectsHorizontal()) }
        root.findViewById<View>(R.id.rotate_left)!!.setOnSingleClickListener { turn(image.rotationForCrop - 90f, image.flipHorizontal, image.flipVertical) }
        root.findViewById<View>(R.id.rotate_right)!!.setOnSingleClickListener { turn(image.rotationForCrop + 90f, image.flipHorizontal, image.flipVertical) }
        root.findViewById<View>(R.id.flip_horizontal)!!.setOnSingleClickListener { turn(image.rotationForCrop, !image.flipHorizontal, image.flipVertical) }
        root.findViewById<View>(R.id.flip_vertical)!!.setOnSingleClickListener { turn(image.rotationForCrop, image.flipHorizontal, !image.flipVertical) }
        root.findViewById<View>(R.id.tick_img)!!.setOnSingleClickListener {
            // The angle is copied before close replaces this fragment.
            photoEditorViewModel.rotation = image.rotationForCrop
            close()
        }
        val cancel = {
            turn(start.first, start.second, start.third)
            close()
        }
        root.findViewById<View>(R.id.cross_img)!!.setOnSingleClickListener { cancel() }
        // Tied to the view's lifecycle, so back acts like the cross only while this panel's view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancel() }
        return root
    }
}
