package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.askToUnlock
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.data.constant.model.EffectModel
import com.project.photo_editor.databinding.BaseEffectsHorizontalBinding
import com.project.photo_editor.ui.main.adapters.EffectRecyclerAdapter
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The photo editor's effects panel: one strip of every category's effects with a tab per
 * category, the effect's opacity and the way to the full catalogue. A free or unlocked effect is
 * drawn over the photo at once; a locked one asks for a rewarded ad or pro first.
 */
class BaseEffectsHorizontal : Hilt_BGPacks(26), EffectRecyclerAdapter.OnItemClick {
    companion object {
        /** The effect picked in the full catalogue, handed over when it closes. */
        var currentPack: EffectAllDataModel? = null
        var selectedPosition = 0
    }

    val framesViewModel: EffectViewModel by activityViewModels()
    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    lateinit var frameDataStore: FrameDataStore
    private var _binding: BaseEffectsHorizontalBinding? = null
    val binding get() = _binding!!
    private var adapter: EffectRecyclerAdapter? = null

    /** Cleared before a tab is selected by code, so that TabSelectionListener does not scroll. */
    var fromUser = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BaseEffectsHorizontalBinding.inflate(inflater, container, false)
        adapter = EffectRecyclerAdapter(this).also { it.selectedId = framesViewModel.selectedId }
        binding.bottomLeftCornerSize.adapter = adapter
        binding.bottomEdge.addOnTabSelectedListener(TabSelectionListener(1, this))
        binding.opacitySeekbar.progress = photoEditorViewModel.opacity.toInt()
        binding.opacitySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                (parentFragment as? PhotoEditor)?.setEffectOpacity(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        binding.seeAllBtn.setOnSingleClickListener { (parentFragment as? PhotoEditor)?.openAllEffects() }
        fill(framesViewModel.effectsListWithCategory)
        framesViewModel._state.observe(viewLifecycleOwner) {
            if (it is FrameFetchingViewState.FramesListWithCategory) {
                fill(it.list)
                framesViewModel.resetState()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun fill(categories: List<EffectModel>) {
        val list = adapter ?: return
        list.myList.clear()
        binding.bottomEdge.removeAllTabs()
        categories.forEach { category ->
            list.myList.addAll(category.frames)
            fromUser = false
            binding.bottomEdge.addTab(binding.bottomEdge.newTab().setText(category.title), binding.bottomEdge.tabCount == 0)
            fromUser = true
        }
        list.notifyDataSetChanged()
    }

    /** Selects the tab of the category whose effect was just shown, without scrolling the strip. */
    fun changeTabPosition(tabPosition: Int) {
        val tabs = _binding?.bottomEdge ?: return
        if (tabPosition != tabs.selectedTabPosition && tabPosition in 0 until tabs.tabCount) {
            fromUser = false
            tabs.selectTab(tabs.getTabAt(tabPosition))
        }
    }

    /** Applies [pack] and returns true, or, when it is locked for this user, asks to unlock it. */
    fun onPackClick(pack: EffectAllDataModel, position: Int, tagTitle: String): Boolean {
        val locked = !Constants.isProVersion() && tagTitle != "Free" &&
            !ConstantsCommon.rewardedAssetsList.contains(pack.id.toInt())
        if (locked) {
            askToUnlock(pack.frameTitle) {
                ConstantsCommon.rewardedAssetsList.add(pack.id.toInt())
                lifecycleScope.launch(Dispatchers.IO) { frameDataStore.writeUnlockedId(pack.id.toInt()) }
                if (onPackClick(pack, position, pack.tag_title)) adapter?.notifyDataSetChanged()
            }
            return false
        }
        framesViewModel.selectedId = pack.id
        currentPack = pack
        selectedPosition = position
        adapter?.selectedId = pack.id
        (parentFragment as? PhotoEditor)?.applyEffect(pack)
        return true
    }
}
