package com.project.sticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetStickersQuery
import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayout
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.common.utils.askToUnlock
import com.project.sticker.datastore.StickerDataStore
import com.project.text.ui.fragment.Hilt_Fonts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The sticker panel: a tab per sticker pack (from the content server, or the emoji pack offline)
 * over the pack's stickers. A sticker of a free or unlocked pack goes to the editor (fragment
 * result "requestKeySticker" with its "url"); a locked pack asks for a rewarded ad or pro first,
 * and a rewarded unlock is kept in StickerDataStore.
 */
class Sticker : Hilt_Fonts(3) {
    lateinit var stickerDataStore: StickerDataStore
    private val apiViewModel: ApiViewModel by activityViewModels()
    var packs: List<GetStickersQuery.ParentCategory> = emptyList()
        private set

    /** The ids of the packs locked for this user. */
    val lockedPacks = HashSet<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sticker_panel, container, false)
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                childFragmentManager.commit { replace(R.id.pack_container, StickerPacks().apply { arguments = bundleOf("position" to tab.position) }) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        apiViewModel.stickers.observe(viewLifecycleOwner) { response ->
            val list = (response as? Response.Success)?.data?.parentCategories ?: return@observe
            viewLifecycleOwner.lifecycleScope.launch {
                lockedPacks.clear()
                list.filter { it.tag.title != "Free" && !Constants.isProVersion() }
                    .filterNot { pack -> pack.id.toIntOrNull()?.let { stickerDataStore.readIsUnlock(it).first() } == true }
                    .forEach { lockedPacks += it.id }
                packs = list
                tabs.removeAllTabs()
                list.forEach { tabs.addTab(tabs.newTab().setText(it.title)) }
            }
        }
        return root
    }

    /** Hands [sticker] to the editor, or asks to unlock its [pack] first. */
    fun onStickerClick(pack: GetStickersQuery.ParentCategory, sticker: GetStickersQuery.Sticker) {
        if (pack.id !in lockedPacks) {
            setFragmentResult("requestKeySticker", bundleOf("url" to "${sticker.baseUrl ?: ""}${sticker.file}"))
            return
        }
        askToUnlock(pack.title) {
            lockedPacks -= pack.id
            pack.id.toIntOrNull()?.let { id -> requireActivity().lifecycleScope.launch { stickerDataStore.writeUnlockedId(id) } }
            onStickerClick(pack, sticker)
        }
    }
}
