/*
 * Supplies the four tab pages of the My Work screen to a ViewPager2. Position 0 is recently used,
 * 1 is favourites, 2 is drafts and 3 is saved.
 */
package com.elrodex.newflora.ui.fragments.mywork.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elrodex.newflora.ui.fragments.favourite.FavouriteFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.DraftFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.RecentlyUsedFragment
import com.elrodex.newflora.ui.fragments.mywork.pager.childs.SavedFragment

class MyWorkPagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment {
        // Each call creates a new fragment, and FragmentStateAdapter handles keeping and restoring
        // page state.
        return when (position) {
            0 -> RecentlyUsedFragment()
            1 -> FavouriteFragment()
            2 -> DraftFragment()
            3 -> SavedFragment()
            else -> {
                RecentlyUsedFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        // Must match the number of positions handled in createFragment.
        return 4
    }
}
