package com.project.text.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.elrodex.garden.photoframe.R
import com.google.android.material.tabs.TabLayout
import com.project.text.ui.intent.TextIntent
import com.project.text.ui.viewmodel.StickerTextViewModel

/**
 * The text panel: the Fonts, Colour and Background tabs for the text sticker being edited, the
 * one tagged by the argument "tag" (blank for a new sticker). It loads that sticker into
 * StickerTextViewModel first and shows the tabs once it is there.
 */
class TextBase : Hilt_Fonts(7) {
    private val stickerTextViewModel: StickerTextViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sticker_panel, container, false)
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)!!
        listOf(R.string.fonts, R.string.colour, R.string.background).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        if (savedInstanceState == null) {
            stickerTextViewModel.textIntent.trySend(TextIntent.GetTextStickerData(arguments?.getString("tag") ?: "", ""))
        }
        // The last loaded sticker stays in the live data: a page is shown once this edit's sticker is loaded.
        stickerTextViewModel._stickersLiveData.observe(viewLifecycleOwner) { model ->
            if (model === stickerTextViewModel.currentTextStickerModel && childFragmentManager.findFragmentById(R.id.pack_container) == null) {
                showTab(tabs.selectedTabPosition)
            }
        }
        return root
    }

    private fun showTab(position: Int) {
        childFragmentManager.commit { replace(R.id.pack_container, listOf(::Fonts, ::FontColors, ::FontBg)[position.coerceAtLeast(0)]()) }
    }
}
