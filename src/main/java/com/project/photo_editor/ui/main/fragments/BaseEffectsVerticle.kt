/*
 * Shows the effects catalogue as a vertical list grouped by category, with a tab strip kept in
 * step with the list. The view model is shared with the activity. It receives a fetch intent in
 * onCreate, and the observer in onCreateView fills the adapter and the tabs from the category
 * state it pushes back. FastScroller selects the tab for the category under the first visible
 * item. TabSelectionListener scrolls the list when the user picks a tab, and the fromUser flag
 * keeps these two from driving each other. Picking a pack, or a configuration change, sends a
 * "requestKeyEffects" fragment result and pops this screen.
 */
package com.project.photo_editor.ui.main.fragments

import com.brivatec.collage.ui.bg.Hilt_BGPacks
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.databinding.BaseFramesVerticleFragmentBinding
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.ui.main.adapters.EffectRecyclerAdapterVertical
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.elrodex.garden.photoframe.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BaseEffectsVerticle : Hilt_BGPacks(27),
    EffectRecyclerAdapterVertical.OnItemClick {
    /**
     * Activity-scoped, so selectedId and effectsListWithCategory are the same objects the
     * horizontal effects screen and TabSelectionListener read.
     */
    val framesViewModel: EffectViewModel by activityViewModels()
    private val photoEditor: PhotoEditorViewModel by activityViewModels()
    var _binding: BaseFramesVerticleFragmentBinding? = null
    var recyclerAdapter: EffectRecyclerAdapterVertical? = null
    @Inject
    lateinit var frameDataStore: FrameDataStore

    /**
     * Set to false just before any tab selection the code makes itself. TabSelectionListener then
     * skips its scroll for that one event and sets the flag back to true.
     */
    var fromUser = true

    /**
     * Created disabled, so back presses still reach the dispatcher's other callbacks and the
     * default back handling.
     */
    var callback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any Context that is not an Activity leaves mActivity uninitialised, and reading it
            // later throws.
            mActivity = context as Activity
        } catch (e: Exception) {
        }
    }

    /**
     * On a rotation or other configuration change, the screen closes itself instead of rebuilding.
     * The "configChangesEffect" flag lets whoever listens on "requestKeyEffects" tell this case
     * from a pack pick.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            setFragmentResult(
                "requestKeyEffects",
                bundleOf("configChangesEffect" to true)
            )
            findNavController().popBackStack()
        } catch (e: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched on the fragment's lifecycleScope, so the send is cancelled if the fragment is
        // destroyed before it completes.
        lifecycleScope.launch(Dispatchers.IO) {
            framesViewModel.effectIntent.send(EffectIntent.FetchEffects())
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view, adapter and observer are built only while _binding is null. A later
        // onCreateView call reuses the existing binding and its views.
        if (_binding == null) {
            val view = inflater.inflate(
                R.layout.base_effects_verticle_fragment,
                container,
                false
            )
            // The layout is inflated by hand and wrapped in the binding class. A missing
            // recycler_view or tab_layout id fails immediately with the resource name in the
            // message.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
            _binding = BaseFramesVerticleFragmentBinding(view as ConstraintLayout, recyclerView, tabLayout, 1)
            recyclerAdapter = EffectRecyclerAdapterVertical(this)
            // The adapter starts with the shared selectedId, so the current effect is marked as
            // soon as its row binds.
            recyclerAdapter!!.selectedId = framesViewModel.selectedId
            binding.recyclerView.adapter = recyclerAdapter
            binding.recyclerView.addOnScrollListener(FastScroller())
            // classId 0 tells TabSelectionListener to treat this fragment as the vertical host.
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(0, this))
            framesViewModel._state.observe(viewLifecycleOwner) {


                when (it) {
                    is FrameFetchingViewState.Idle -> {

                    }

                    is FrameFetchingViewState.FramesListWithCategory -> {
                        // A new list replaces the one shown. Each category's frames are appended
                        // to the adapter and get one tab titled with the category title. Tab order
                        // therefore matches list order, and TabSelectionListener relies on that to
                        // map a tab index back to a category.
                        recyclerAdapter?.let { adapter ->
                            val shown = adapter.myList.size
                            adapter.myList.clear()
                            adapter.notifyItemRangeRemoved(0, shown)
                        }
                        binding.tabLayout.removeAllTabs()
                        for ((index, category) in it.list.withIndex()) {
                            fromUser = false
                            recyclerAdapter?.let { adapter ->
                                adapter.myList.addAll(category.frames)
                                adapter.notifyItemRangeInserted(adapter.myList.size - category.frames.size, category.frames.size)
                            }
                            val newTab: TabLayout.Tab = binding.tabLayout.newTab()
                            newTab.text=category.title
                            // Only the first tab is added as selected, when tabCount is 0. Its
                            // selection event meets fromUser == false, so no scroll is triggered
                            // while the list is still filling.
                            binding.tabLayout.addTab(
                                newTab,binding.tabLayout.tabCount == 0
                            )
                            // After the last category, the scroll to the selected row waits for
                            // the next animation frame, so the RecyclerView has laid out the
                            // inserted items first.
                            if (index == (it.list.size) - 1) {

                                try {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.recyclerView.postOnAnimation {
                                            try {
                                                recyclerAdapter?.let { adapter ->
                                                    binding.recyclerView.scrollToPosition(adapter.selectedPosition)
                                                }
                                            } catch (e: java.lang.Exception) {
                                            }
                                        }
                                    }

                                } catch (e: java.lang.Exception) {

                                }


                            }


                        }

                        // Runs only after every category has been added to the adapter and the tab
                        // strip.
                        framesViewModel.resetState()
                    }

                    is FrameFetchingViewState.RemovePro -> {
                        // Records the selected id as unlocked in the shared rewarded list and
                        // persists it through the data store off the main thread.
                        ConstantsCommon.notifyAdapterForRewardedAssets = true
                        ConstantsCommon.rewardedAssetsList.add(framesViewModel.selectedId.toInt())
                        lifecycleScope.launch(Dispatchers.IO) {
                            frameDataStore.writeUnlockedId(framesViewModel.selectedId.toInt())
                        }
                        // In the pro version every row is refreshed. Otherwise only the selected
                        // row is redrawn to drop its locked state.
                        if (Constants.isProVersion()) {
                            recyclerAdapter?.notifyDataSetChanged()


                        } else {
                            try {
                                recyclerAdapter?.notifyItemChanged(recyclerAdapter!!.selectedPosition)
                            } catch (e: Exception) {
                            }


                        }
                    }

                    else -> {
                    }
                }
            }

        }
        callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback!!
        )
        return binding.rootView
    }

    /**
     * The back callback is also tied to viewLifecycleOwner. This removal covers the case where the
     * fragment is destroyed without that owner removing it first.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    /**
     * Throws if read before onCreateView has built _binding.
     */
    val binding get() = _binding!!

    // Keeps the selected tab in line with the category scrolled into view.
    inner class FastScroller : RecyclerView.OnScrollListener() {
        /**
         * Set to true only when the branch below is skipped. The next matching scroll then colours
         * the found tab with the selected colour.
         */
        var syncOnNextScroll = false
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val scrollY = recyclerView.computeVerticalScrollOffset()

            binding.tabLayout.let { tl ->
                if (scrollY == 0 || syncOnNextScroll) {
                    // Finds the category that contains the first visible item. Its first frame's
                    // dividerPosition must be non-zero and at or below that item, and its last
                    // dividerPosition + 1 must be at or above it. For example, frames with
                    // dividers 10..20 match when firstVisibleItem is 15 or 21.
                    val categoryIndex = framesViewModel.effectsListWithCategory.indexOfFirst { it.frames.first().dividerPosition != 0 && it.frames.first().dividerPosition <= recyclerAdapter?.firstVisibleItem!! && (it.frames.last().dividerPosition + 1) >= recyclerAdapter?.firstVisibleItem!! }
                    var tabIdx: Int = -2
                    if (categoryIndex != -1) {
                        val category = framesViewModel.effectsListWithCategory[categoryIndex]
                        // Tabs are matched by title text, not by index. tabIdx stays -2 if no tab
                        // carries the category's title.
                        for (i in 0 until tl.tabCount) {
                            val tab: TabLayout.Tab? = tl.getTabAt(i)
                            if (tab?.text == category.title) {
                                tabIdx = i
                                break
                            }
                        }
                        if (syncOnNextScroll && tabIdx != -2) {
                            context?.let {
                                tl.getTabAt(tabIdx)?.setColor(
                                    R.color.selected_color,
                                    it
                                )
                            }
                            fromUser = false
                            // The selection is posted so it runs after this scroll callback.
                            // fromUser is false first, so the listener does not scroll the list
                            // back to the category start while the user is scrolling.
                            binding.tabLayout.post { tl.selectTab(tl.getTabAt(tabIdx), true) }
                        } else {
                            // Without a match or without syncOnNextScroll, the current tab is kept, or tab 0
                            // if none is selected, and it is selected again in the default text
                            // colour.
                            tabIdx = if (tl.selectedTabPosition >= 0) {
                                tl.selectedTabPosition
                            } else {
                                0
                            }
                            context?.let {
                                tl.getTabAt(tabIdx)?.setColor(
                                    R.color.tab_txt_clr,
                                    it
                                )
                            }
                            fromUser = false
                            binding.tabLayout.post { tl.selectTab(tl.getTabAt(tabIdx), true) }
                        }
                        syncOnNextScroll = false
                    } else {
                        // When no category range contains the first visible item, tab 0 is
                        // highlighted and selected, and the previously selected tab gets the
                        // default colour.
                        context?.let {
                            tl.getTabAt(0)?.setColor(
                                R.color.selected_color,
                                it
                            )
                        }
                        context?.let {
                            tl.getTabAt(tl.selectedTabPosition)?.setColor(
                                R.color.tab_txt_clr,
                                it
                            )
                        }
                        fromUser = false
                        binding.tabLayout.post { tl.selectTab(tl.getTabAt(0), true) }
                    }
                    return
                }
                syncOnNextScroll = true
            }
        }
    }

    lateinit var mActivity: Activity

    /**
     * Returns false on every path. A click is acted on only while ConstantsCommon.enableClicks is
     * true and the pack differs from the current selection.
     */
    override fun onPackClick(
        pack: EffectAllDataModel,
        selectedPosition: Int,
        tagTitle: String
    ): Boolean {
        if (ConstantsCommon.enableClicks) {
            if (framesViewModel.selectedId == pack.id) {
                return false
            }
            // Clears the global click gate before navigating, so a second tap cannot start another
            // selection.
            ConstantsCommon.enableClicks = false
            // The chosen pack and its position are handed over through BaseEffectsHorizontal's
            // shared fields before this screen is popped.
            BaseEffectsHorizontal.currentPack = pack
            BaseEffectsHorizontal.selectedPosition = selectedPosition
            framesViewModel.selectedId = pack.id
            try {
                // The "refresh" flag tells the "requestKeyEffects" listener that a new pack was
                // chosen.
                setFragmentResult(
                    "requestKeyEffects",
                    bundleOf("refresh" to true)
                )
                findNavController().popBackStack()
            } catch (e:Exception)
            {}


            return false
        }

        return false

    }
}
