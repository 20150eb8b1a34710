/*
 * Sets each tab's text from the list entry at the same position, so the list needs one entry per
 * page.
 */
package com.brivatec.collage.ui.layouts

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class LayoutFragmentCallback(private val list: List<String?>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        list.also {
            tab.text = it[position]
        }
    }
}
