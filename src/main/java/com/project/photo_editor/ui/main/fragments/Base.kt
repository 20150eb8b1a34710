/*
 * Acts as a routing start screen: the first time its view is built, it copies draft state from
 * ConstantsCommon into activity-scoped view models, starts an effects fetch, and navigates on
 * right away. A draft goes to the photo editor and anything else goes to the gallery. Because the
 * view models are shared with the activity, the screens reached next see the state set here.
 * onCreate clears gallery selections before onCreateView does the routing.
 */
package com.project.photo_editor.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.project.common.utils.ConstantsCommon
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.photo_editor.databinding.FragmentBaseBinding
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.utils.Utils
import com.elrodex.garden.photoframe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Base() : Hilt_BGPacks(25) {

    /**
     * The binding is kept across view recreation, so the null check below runs setup and
     * navigation only for the first view this instance builds.
     */
    private var _binding: FragmentBaseBinding? = null
    val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    val frameViewModel: EffectViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, before any navigation, so no earlier image selection reaches the
        // gallery opened below.
        galleryViewModel.clearSelectedImages()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
            // fromDraft must be assigned here because the branch just below reads it.
            photoEditorViewModel.fromDraft = ConstantsCommon.isDraft
            photoEditorViewModel.parentId = ConstantsCommon.parentId
            photoEditorViewModel.setFrameRatio(ConstantsCommon.ratio)
            if (photoEditorViewModel.fromDraft) {
                val type = ConstantsCommon.type
                frameViewModel.selectedId = ConstantsCommon.selectedId
                photoEditorViewModel.editor = ConstantsCommon.editor

                // The list is cleared before FetchEffects is sent, so it is rebuilt only from
                // effects for the draft's editor.
                requireActivity().lifecycleScope.launch(Dispatchers.IO) {
                    photoEditorViewModel.editorRepository.getMaskCount(photoEditorViewModel.parentId)
                    withContext(Dispatchers.Main) {
                        withContext(Dispatchers.IO) {
                            frameViewModel.effectsListWithCategory.clear()
                            frameViewModel.effectIntent.send(EffectIntent.FetchEffects(photoEditorViewModel.editor))
                        }
                    }
                }
                // Both "photo_editor" and "pip" lead to the photo editor; any other type navigates
                // nowhere, and this fragment's own view stays on screen.
                when (type) {
                    "photo_editor" -> {
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToPhotoEditor(), R.id.base)
                        }
                    }

                    "pip" -> {
                        activity?.let {
                            Utils.navigateFragment(it, BaseDirections.actionBaseToPhotoEditor(), R.id.base)
                        }
                    }
                }
            } else {
                // For a new project the fetch runs on the main dispatcher and sends FetchEffects
                // with no editor argument.
                lifecycleScope.launch {
                    frameViewModel.effectsListWithCategory.clear()
                    frameViewModel.effectIntent.send(EffectIntent.FetchEffects())
                }
                activity?.let {
                    // Passes false for all three gallery flags, the same values GalleryArgs falls
                    // back to when keys are absent.
                    Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false, false, false), R.id.base)
                }
            }
        }
        // This is non-null because the first call assigns it and it is never cleared.
        return _binding!!.root
    }
}
