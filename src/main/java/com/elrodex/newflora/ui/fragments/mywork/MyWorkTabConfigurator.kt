package com.elrodex.newflora.ui.fragments.mywork

import com.elrodex.garden.photoframe.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names My Work's tabs in the pager's order: recently used, favourites, drafts, saved. */
class MyWorkTabConfigurator(private val fragment: MyWorkFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(listOf(R.string.recently_used, R.string.favourites, R.string.drafts, R.string.saved)[position])
    }
}
