/*
 * Gives a ViewPager2 one BGPacks page per background category, so the number of pages equals the
 * size of the category list.
 */
package com.brivatec.collage.ui.bg.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivatec.collage.ui.bg.BGPacks
import com.elrodex.newflora.GetStickersQuery

/** One page of backgrounds (BGPacks) per background category. */
class BGViewPagerAdapter(fragment: Fragment, private val categories: List<GetStickersQuery.ParentCategory>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = categories.size

    /**
     * Each page receives only its index, under the key "position"; the category object itself is
     * not passed to the page.
     */
    override fun createFragment(position: Int): Fragment = BGPacks().apply { arguments = bundleOf("position" to position) }
}
