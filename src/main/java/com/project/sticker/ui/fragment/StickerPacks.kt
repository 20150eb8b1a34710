/*
 * Shows one pack of the parent Sticker panel as a list. It picks the pack by its tab position from
 * the panel's packs and loads each sticker image with Glide from baseUrl plus file. Clicks go back
 * to the panel, which also owns the set of locked packs.
 */
package com.project.sticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener
import com.project.text.ui.fragment.Hilt_Fonts

/** One sticker pack of the sticker panel (argument "position"): its stickers, with the pack's badge while it is locked. */
class StickerPacks : Hilt_Fonts(4) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.sticker_pack, container, false) as RecyclerView
        // Throws if this fragment is not hosted as a child of the Sticker panel.
        val panel = requireParentFragment() as Sticker
        // An out-of-range position returns the list with no adapter, so it shows empty.
        val pack = panel.packs.getOrNull(requireArguments().getInt("position")) ?: return list
        val stickers = pack.stickers.orEmpty()
        // Any tag title containing "Rewarded" gets the rewarded badge; every other locked pack
        // shows the pro badge.
        val badge = if (pack.tag.title.contains("Rewarded")) R.drawable.ic_rewarded_tag else R.drawable.ic_pro_tag
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false)) {}

            override fun getItemCount() = stickers.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val sticker = stickers[position]
                Glide.with(holder.itemView).load("${sticker.baseUrl ?: ""}${sticker.file}").into(holder.itemView.findViewById<ImageView>(R.id.content_iv)!!)
                holder.itemView.findViewById<ImageView>(R.id.purchase_tag_iv)!!.apply {
                    // Read at bind time, so a pack unlocked later loses its badge only once this
                    // row is bound again.
                    isVisible = pack.id in panel.lockedPacks
                    setImageResource(badge)
                }
                holder.itemView.setOnSingleClickListener { panel.onStickerClick(pack, sticker) }
            }
        }
        return list
    }
}
