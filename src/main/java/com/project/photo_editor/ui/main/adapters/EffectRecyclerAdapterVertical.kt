/*
 * Binds EffectAllDataModel items from myList into frames_item cards. Each bind loads the cover at
 * 400×400 with Glide, shows whatever badge lockBadge returns for the tag and id, and strokes the
 * card whose id matches selectedId. A tap asks the listener first, and only a true answer moves
 * selectedId and selectedPosition and rebinds the old and new rows. A scroll listener records the
 * first visible position for the caller to read.
 */
package com.project.photo_editor.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.google.android.material.card.MaterialCardView
import com.project.common.utils.lockBadge
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.data.constant.model.EffectAllDataModel

/**
 * The full-screen effects catalogue: every category's effects in one grid, with the Paid or
 * Rewarded badge of a locked effect and a stroke on the selected one.
 */
class EffectRecyclerAdapterVertical(private val listener: OnItemClick) :
    RecyclerView.Adapter<EffectRecyclerAdapterVertical.ViewHolder>() {
    val myList: ArrayList<EffectAllDataModel> = ArrayList()
    /**
     * -1 means nothing is selected. An item whose own id is -1 never gets the stroke.
     */
    var selectedId: Long = -1
    var selectedPosition: Int = 0

    /** The first item on screen, kept up to date as the list scrolls. */
    var firstVisibleItem: Int? = 0

    interface OnItemClick {
        /** Returns true when the pick moves the selection to [pack]. */
        fun onPackClick(pack: EffectAllDataModel, selectedPosition: Int, tagTitle: String): Boolean
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.content_iv)!!
        val purchaseImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.purchase_tag_iv)!!
        val container: MaterialCardView = view.findViewById<MaterialCardView>(R.id.container)!!
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Null when the layout manager is not a LinearLayoutManager. The value stays 0
                // until the list first scrolls.
                firstVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false))

    override fun getItemCount(): Int = myList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = myList[position]
        Glide.with(holder.itemView.context).load(model.fileLink).override(400, 400)
            .placeholder(model.placeholder).into(holder.coverImg)
        // selectedPosition is refreshed whenever the selected item is bound, so it follows that
        // item after myList is refilled.
        if (model.id == selectedId) selectedPosition = position
        holder.container.strokeWidth = if (model.id != -1L && model.id == selectedId) 10 else 0
        val badge = lockBadge(model.tag_title, model.id.toInt())
        holder.purchaseImg.isVisible = badge != null
        badge?.let { holder.purchaseImg.setImageResource(it) }
        holder.itemView.setOnSingleClickListener {
            if (listener.onPackClick(model, position, model.tag_title)) {
                // The old position is kept so that both the row losing the stroke and the row
                // gaining it are rebound. For example, a tap on row 5 with row 2 selected rebinds
                // rows 2 and 5.
                val old = selectedPosition
                selectedId = model.id
                selectedPosition = position
                notifyItemChanged(old)
                notifyItemChanged(position)
            }
        }
    }
}
