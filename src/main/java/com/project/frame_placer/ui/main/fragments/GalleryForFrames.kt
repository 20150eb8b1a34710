/*
 * Hosts GalleryListDialogFragment as a child picker and passes the picked paths to
 * FrameEditorViewModel. Picks go to place, which sends one enhancement intent per photo and then a
 * single save. The view model's SaveComplete state then navigates to the editor or pops back with
 * a result, and Error clears the busy flag and shows the message. In replace mode one selection
 * acts at once; otherwise Next supplies the whole set.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.utils.createOrShowSnackBar
import kotlinx.coroutines.launch

/**
 * The gallery of a frame with several places: the user picks one photo per place, and Next
 * prepares them and opens the frame editor. With "replace" (from the editor) one pick replaces
 * the photo at "position" and goes back.
 */
class GalleryForFrames : Hilt_BGPacks(20), GalleryListDialogFragment.OnImageSelection {
    private val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val args by lazy { GalleryForFramesArgs.fromBundle(requireArguments()) }
    /**
     * Set while a batch is in progress so further picks start no second batch. Only Error clears
     * it, since success leaves the screen.
     */
    private var working = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_gallery, container, false)
        // Shared gallery data and the folder choice are reset so the picker opens on the first
        // folder with no earlier picks.
        galleryViewModel.clearSharedData()
        GalleryListDialogFragment.selectedFolderPos = 0
        // One photo in replace mode, otherwise one per place. For example, a frame with three
        // places allows three.
        val count = if (args.replace) 1 else frameEditorViewModel.frameImageData.size
        val picker = GalleryListDialogFragment().apply { arguments = bundleOf("maxImagesCount" to count, "showDivider" to false) }
        picker.myListener = this
        childFragmentManager.commit { replace(R.id.fragment_container, picker) }
        // Each handled state is reset first so it does not fire again when the view is recreated
        // and the LiveData delivers its value anew.
        frameEditorViewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                FrameViewState.SaveComplete -> {
                    frameEditorViewModel.resetFrameState()
                    if (args.replace) {
                        // FrameEditor's listener for this key places the photos again and does not
                        // read the bundle.
                        setFragmentResult("requestKey", bundleOf("replace" to true))
                        findNavController().popBackStack()
                    } else findNavController().navigate(R.id.action_galleryForFrames_to_frameEditor)
                }
                is FrameViewState.Error -> {
                    frameEditorViewModel.resetFrameState()
                    working = false
                    activity?.createOrShowSnackBar(state.message)
                }
                else -> {}
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackClick() }
        return root
    }

    /** Prepares [paths] for the places from [first] on, then saves them. */
    private fun place(paths: List<String>, first: Int) {
        if (working) return
        working = true
        lifecycleScope.launch {
            // When the view model has no intent channel, nothing is sent.
            val intents = frameEditorViewModel.frameIntent ?: return@launch
            paths.forEachIndexed { index, path ->
                while (frameEditorViewModel.imageEnhancedPath.size <= first + index) frameEditorViewModel.imageEnhancedPath.add(ImagesModel())
                intents.send(FrameIntent.SingleImageEnhancementAndPlacing(path, first + index))
            }
            // The save is sent after every placing intent in the same coroutine, so it reaches the
            // channel after them.
            intents.send(FrameIntent.SaveImages(requireContext().applicationContext))
        }
    }

    override fun onSelection(path: String) {
        // Single selections are ignored outside replace mode, where Next delivers the batch.
        if (args.replace) place(listOf(path), args.position)
    }

    override fun onNextClickFromButton(selectedImages: List<ImagesModel>) {
        if (!args.replace) {
            // A fresh pick replaces all earlier photos, so the list is emptied and filled again
            // from place 0.
            frameEditorViewModel.imageEnhancedPath.clear()
            place(selectedImages.map { it.path }, 0)
        }
    }

    override fun onBackClick() {
        // In replace mode back returns to the editor; otherwise it closes the activity.
        if (args.replace) findNavController().popBackStack() else activity?.finish()
    }

    override fun onNextClick() = Unit

    override fun setRecyclerViewListener(view: RecyclerView) = Unit
}
