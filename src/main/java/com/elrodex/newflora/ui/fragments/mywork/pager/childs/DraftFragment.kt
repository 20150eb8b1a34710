/*
 * Shows the drafts that the activity-scoped DraftViewModel emits, and through a two-item dialog
 * either opens a draft in the editor its type picks or asks the view model to delete it. Opening
 * goes through shared state: the draft's fields are written into ConstantsCommon before the editor
 * activity starts, so those writes must come first. After a delete, the list shown is the last
 * list kept in drafts minus the id in deletedId, so delete sets deletedId before it sends the
 * intent. The binding lives only between onCreateView and onDestroyView.
 */
package com.elrodex.newflora.ui.fragments.mywork.pager.childs

import android.content.Intent
import com.brivatec.collage.ui.CollageEditorActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.FragmentDraftBinding
import com.elrodex.newflora.ui.fragments.mywork.adapter.MyWorkRV
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.db_table.FrameParentModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.text.ui.fragment.Hilt_Fonts
import kotlinx.coroutines.launch

/** The saved drafts, newest first; a tap opens one in its editor or deletes it. */
class DraftFragment : Hilt_Fonts(16) {
    /**
     * Scoped to the host activity, so the view model and its state stream outlive this fragment's
     * view and are found again when the view is recreated.
     */
    private val draftViewModel: DraftViewModel by activityViewModels()

    private var binding: FragmentDraftBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDraftBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A local non-null copy for the lambdas below; they run only while the view lifecycle is
        // active, which ends before onDestroyView clears the field.
        val binding = binding ?: return
        binding.tryNowBtn.setOnClickListener {
            // Switches tabs through the activity's bottom bar the same way a tap on it would; the
            // !! throws if the host activity has no view with that id.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.homeFragmentFlora
        }
        draftViewModel.stateDraft.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DraftViewState.Success -> show(binding, state.list.map { it.parent })
                // The list that follows a delete may come before this state and be dropped with it.
                is DraftViewState.DraftDeleted -> show(binding, drafts.filter { it.id != deletedId })
                else -> Unit
            }
        }
    }

    /**
     * The list last passed to show, used as the base after a delete: with ids [5, 3, 2] and
     * deletedId 3, the DraftDeleted branch shows [5, 2].
     */
    private var drafts = listOf<FrameParentModel>()
    /**
     * Stays 0 until the first delete; only the DraftDeleted branch reads it.
     */
    private var deletedId = 0L

    private fun show(binding: FragmentDraftBinding, list: List<FrameParentModel>) {
        drafts = list
        // The placeholder and its try-now button appear only when there is no draft.
        binding.tryNowPlaceholder.isVisible = list.isEmpty()
        // Each list gets a fresh adapter over its own ArrayList copy, so drafts and the adapter
        // never share one list object.
        binding.draftRv.adapter = MyWorkRV(requireContext(), ArrayList(list)) { showActions(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held by the fragment.
        binding = null
    }

    private fun showActions(draft: FrameParentModel) {
        // The item order decides the action: index 0 opens the draft, and any other index deletes
        // it.
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.open), getString(R.string.delete))) { _, which ->
                if (which == 0) open(draft) else delete(draft)
            }
            .show()
    }

    /** Hands the draft to its editor, which reads it back from the drafts database. */
    private fun open(draft: FrameParentModel) {
        ConstantsCommon.isDraft = true
        ConstantsCommon.parentId = draft.id
        ConstantsCommon.type = draft.type
        // A draft with no editor value is handed on as an empty string.
        ConstantsCommon.editor = draft.editor ?: ""
        ConstantsCommon.selectedId = draft.selectedId
        ConstantsCommon.ratio = draft.ratio
        // Only these three type strings pick their own editor; every other type, including an
        // unknown one, opens FramePlacerActivity.
        val editor = when (draft.type) {
            "photo_editor" -> PhotoEditorActivity::class.java
            "blending" -> BlendEffectEditorActivity::class.java
            "collage" -> CollageEditorActivity::class.java
            else -> FramePlacerActivity::class.java
        }
        startActivity(Intent(requireContext(), editor))
    }

    /** Deletes the draft's rows and the folder that holds its thumbnail and images. */
    private fun delete(draft: FrameParentModel) {
        // Written to shared state before the delete intent is sent, and an empty string when the
        // draft has no thumbnail path.
        ConstantsCommon.filePathForDraft = draft.thumbnailPath ?: ""
        // Must be set before sending, so that the DraftDeleted state filters out this id.
        deletedId = draft.id
        // send suspends until the intent is taken, so it runs in a coroutine that is cancelled
        // with the fragment's lifecycle.
        lifecycleScope.launch { draftViewModel.draftIntent.send(DraftIntent.DeleteDraft(draft.id)) }
    }
}
