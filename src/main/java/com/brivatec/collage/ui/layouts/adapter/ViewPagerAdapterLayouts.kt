/*
 * Supplies the pages of a ViewPager2 for the layouts screen. Page 0 is Layouts, 1 is
 * BorderSizeFragment, 2 is BorderColorFragment, and every later position is a Backgrounds page.
 * The constructor's size sets the page count and so decides how many of these pages exist.
 */
package com.brivatec.collage.ui.layouts.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivatec.collage.ui.bg.Backgrounds
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment
import com.brivatec.collage.ui.layouts.childs.BorderSizeFragment
import com.brivatec.collage.ui.layouts.childs.Layouts

class ViewPagerAdapterLayouts(private val size: Int, fragment: Fragment) :
    FragmentStateAdapter(
        fragment
    ) {
    /**
     * Each read makes a new instance, so each createFragment call returns a fragment of its own, as
     * FragmentStateAdapter requires.
     */
    private val layouts get() = Layouts()
    private val borderSize get() = BorderSizeFragment()
    private val borderColor get() = BorderColorFragment()
    private val backgrounds get() = Backgrounds()

    /**
     * Every position past 2 falls to the else branch. With size 4 that gives one Backgrounds page,
     * and each page beyond that is another Backgrounds.
     */
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return layouts
            }

            1 -> {
                return borderSize
            }

            2 -> {
                return borderColor
            }

            else -> {
                return backgrounds
            }
        }
    }

    override fun getItemCount(): Int {
        return size
    }
}
