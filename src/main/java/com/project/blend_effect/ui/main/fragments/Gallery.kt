/*
 * Picker screen of the blend: it embeds the shared gallery list as a child and answers its
 * callbacks. A picked path is read by the model on an IO coroutine. On success the editor opens,
 * or, when this screen was opened to replace, a result goes back to the editor and this screen
 * pops. Back follows the same split: pop when replacing, finish the activity otherwise.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.utils.Utils
import com.project.common.model.ImagesModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The blend's gallery: the photo picked goes into the blend and the editor opens; with "replace"
 * (from the editor) it replaces the blend's photo and goes back.
 */
class Gallery : Hilt_BGPacks(6), GalleryListDialogFragment.OnImageSelection {
    lateinit var billingDataStore: BillingDataStore
    private val blendEffectViewModel: BlendEffectViewModel by activityViewModels()
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private val args by lazy { GalleryArgs.fromBundle(requireArguments()) }
    private var working = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_gallery, container, false)
        // Resets the shared gallery state and puts the folder choice back to position 0 before the
        // list is shown.
        galleryViewModel.clearSharedData()
        GalleryListDialogFragment.selectedFolderPos = 0
        val picker = GalleryListDialogFragment().apply { arguments = bundleOf("showDivider" to false) }
        // The list reports picks and back presses through this fragment's OnImageSelection
        // methods.
        picker.myListener = this
        childFragmentManager.commit { replace(R.id.fragment_container, picker) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackClick() }
        return root
    }

    override fun onSelection(path: String) {
        // Ignores taps while a pick is still being read, so only one photo is taken at a time; the
        // flag is cleared on the main thread before the outcome is handled.
        if (working) return
        working = true
        lifecycleScope.launch(Dispatchers.IO) {
            val picked = blendEffectViewModel.pickPhoto(path)
            withContext(Dispatchers.Main) {
                working = false
                when {
                    // pickPhoto returns false for an image it cannot read; the screen stays open
                    // for another pick.
                    !picked -> activity?.let { Utils.createOrShowSnackBar(it, "This image cannot be opened") }
                    args.replace -> {
                        // Same key the editor listens on; the editor redraws and may remove the
                        // new photo's background.
                        setFragmentResult("requestKey", bundleOf("replace" to true))
                        findNavController().popBackStack()
                    }
                    else -> findNavController().navigate(R.id.action_gallery_to_blendEditor)
                }
            }
        }
    }

    override fun onBackClick() {
        if (args.replace) findNavController().popBackStack() else activity?.finish()
    }

    /**
     * A pick acts at once, so the list's next actions do nothing here.
     */
    override fun onNextClick() = Unit

    override fun onNextClickFromButton(selectedImages: List<ImagesModel>) = Unit

    override fun setRecyclerViewListener(view: RecyclerView) = Unit
}
