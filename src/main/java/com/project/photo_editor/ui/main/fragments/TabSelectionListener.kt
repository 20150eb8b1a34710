/*
 * Links tab events to list scrolling for two effect screens. classId picks the host, and the host
 * is cast to the matching fragment type. A selection or reselection scrolls the host's list to the
 * start of the category at the tab's index. If the host's fromUser flag is false, one event is
 * consumed without scrolling and the flag is set back to true. Only the vertical host has its tab
 * text colour changed here.
 */
package com.project.photo_editor.ui.main.fragments

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.elrodex.garden.photoframe.R

// classId 0 serves BaseEffectsVerticle, any other value BaseEffectsHorizontal.
class TabSelectionListener (private val classId:Int,private val host :Fragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when(classId){
            0->{
                host as  BaseEffectsVerticle
                // Swallows a selection the host made itself while following the scroll, so the
                // list is not pulled back to the category start.
                if (!host.fromUser) {
                    host.fromUser = true
                    return
                }
                host.context?.let {
                    tab.setColor(R.color.selected_color, it)
                }
                val tabIdx: Int = host.binding.tabLayout.selectedTabPosition
                // The tab index is used directly as an index into effectsListWithCategory. This
                // holds because tabs were added in list order, and the bounds check drops a tab
                // position of -1 or any tab without a category.
                if ((tabIdx < host.framesViewModel.effectsListWithCategory.size) && (tabIdx >= 0)) {
                    val category = host.framesViewModel.effectsListWithCategory[tabIdx]
                    if (category.frames.isEmpty()) return
                    val firstFrame = category.frames.first()
                    // dividerPosition is the adapter position where the category's items start.
                    host.binding.recyclerView.scrollToPosition(firstFrame.dividerPosition)
                }
            }
            else->{
                host as  BaseEffectsHorizontal
                if (!host.fromUser) {
                    host.fromUser = true
                    return
                }

                // The horizontal host uses bottomEdge as its tab strip and bottomLeftCornerSize as
                // its list.
                val tabIdx: Int = host.binding.bottomEdge.selectedTabPosition

                if ((tabIdx < host.framesViewModel.effectsListWithCategory.size) && (tabIdx >= 0)) {
                    val category =
                        host.framesViewModel.effectsListWithCategory[tabIdx]
                    Log.i("onTabSelected", "onTabSelected: ${category.frames.firstOrNull()?.dividerPosition}")
                    val layoutManager = host.binding.bottomLeftCornerSize.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        // This value is the first fully visible position, or -1 when no item is
                        // fully visible, which also takes the forward branch.
                        val firstVisiblePos: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // The else binds to the inner if, so neither scroll runs for an empty
                        // category.
                        if(category.frames.isNotEmpty())
                        // Scrolling forward only brings the target to the trailing edge, so the
                        // aim goes five past the divider. With the first visible item at 3 and a
                        // divider at 20, it scrolls to 25; when the divider is already at or
                        // behind the view, it aims at the divider + 1.
                        if (firstVisiblePos < category.frames.first().dividerPosition)
                            host.binding.bottomLeftCornerSize.scrollToPosition(category.frames.first().dividerPosition +5)
                        else
                            host.binding.bottomLeftCornerSize.scrollToPosition(category.frames.first().dividerPosition + 1 )
                    }
                }
            }
        }


    }

    /**
     * Only the vertical host restores the default text colour on the tab being left.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (classId) {
            0 -> {
                host as BaseEffectsVerticle
                host.context?.let { tab.setColor(R.color.tab_txt_clr, it) }
            }
            else -> {}
        }
    }

    /**
     * Selecting the already selected tab, as FastScroller does, arrives here instead of
     * onTabSelected. It follows the same rules, except that a consumed non-user event simply
     * resets fromUser.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        when (classId) {
            0 -> {
                host as BaseEffectsVerticle
                // A user tapping the current tab again scrolls back to the start of its category.
                if (!host.fromUser) {
                    host.fromUser = true
                } else {
                    host.context?.let { tab.setColor(R.color.selected_color, it) }
                    val tabIdx: Int = host.binding.tabLayout.selectedTabPosition
                    if ((tabIdx < host.framesViewModel.effectsListWithCategory.size) && (tabIdx >= 0)) {
                        val category = host.framesViewModel.effectsListWithCategory[tabIdx]
                        if (category.frames.isEmpty()) return
                        val firstFrame = category.frames.first()
                        host.binding.recyclerView.scrollToPosition(firstFrame.dividerPosition)
                    }
                }
            }
            else -> {
                host as  BaseEffectsHorizontal
                // Same forward +5 and backward +1 scroll targets as onTabSelected, here for a
                // reselected tab.
                if (!host.fromUser) {
                    host.fromUser = true
                } else {
                    val tabIdx: Int = host.binding.bottomEdge.selectedTabPosition
                    if ((tabIdx < host.framesViewModel.effectsListWithCategory.size) && (tabIdx >= 0)) {
                        val category =
                            host.framesViewModel.effectsListWithCategory[tabIdx]

                        Log.i("onTabSelected", "onTabSelected: ${category.frames.firstOrNull()?.dividerPosition}")
                        val layoutManager = host.binding.bottomLeftCornerSize.layoutManager as? LinearLayoutManager
                        if (layoutManager != null) {
                            val firstVisiblePos: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if(category.frames.isNotEmpty())
                            if (firstVisiblePos < category.frames.first().dividerPosition)
                                host.binding.bottomLeftCornerSize.scrollToPosition(category.frames.first().dividerPosition +5)
                            else
                                host.binding.bottomLeftCornerSize.scrollToPosition(category.frames.first().dividerPosition + 1)
                        }
                    }
                }

            }
        }
    }
}
