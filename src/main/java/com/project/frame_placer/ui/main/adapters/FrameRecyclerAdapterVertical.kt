/*
 * Binds the frame models in myList to grid cells. Each cell loads its frame image through Glide,
 * shows the badge that lockBadge returns for it, gets a stroke when it holds the selected frame
 * and reports clicks to the listener.
 */
package com.project.frame_placer.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.google.android.material.card.MaterialCardView
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.lockBadge
import com.project.common.utils.setOnSingleClickListener
import com.project.frame_placer.ui.main.fragments.BaseFrames

/**
 * The full frames list: every category's frames in one grid, with the Paid or Rewarded badge of a
 * locked frame and a stroke on the selected one.
 */
class FrameRecyclerAdapterVertical(private val listener: OnItemClick) :
    RecyclerView.Adapter<FrameRecyclerAdapterVertical.ViewHolder>() {
    /**
     * The owner fills and changes this list, so the owner also makes the notify calls.
     */
    val myList: ArrayList<FrameAllDataModel> = ArrayList()
    /**
     * -1 means no frame is selected. It is compared with model ids on each bind.
     */
    var selectedId: Long = -1
    /**
     * Starts from the shared BaseFrames position and changes only when a cell holding selectedId
     * is bound.
     */
    var selectedPosition: Int = BaseFrames.selectedPosition

    interface OnItemClick {
        fun onPackClick(position: Int, pack: Any?, tagTitle: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails when the holder is created if frames_item lacks one of these ids.
         */
        val coverImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.content_iv)!!
        val purchaseImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.purchase_tag_iv)!!
        val container: MaterialCardView = view.findViewById<MaterialCardView>(R.id.container)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false))

    override fun getItemCount(): Int = myList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = myList[position]
        // override(400, 400) caps the decoded size whatever the cell's size, and the placeholder
        // shows while the image loads.
        Glide.with(holder.itemView.context).load(model.fileLink).override(400, 400)
            .placeholder(model.placeholder).into(holder.coverImg)
        if (model.id == selectedId) selectedPosition = position
        // The id check keeps a model whose id is -1 unstroked even though selectedId also starts
        // at -1, so a new adapter strokes no cell.
        holder.container.strokeWidth = if (model.id != -1L && model.id == selectedId) 10 else 0
        // A null badge means an unlocked frame. Visibility is set on every bind because a recycled
        // holder keeps the previous cell's badge.
        val badge = lockBadge(model.tag_title, model.id.toInt())
        holder.purchaseImg.isVisible = badge != null
        badge?.let { holder.purchaseImg.setImageResource(it) }
        holder.itemView.setOnSingleClickListener {
            // The position bound here is captured by the click. Clicks do nothing while
            // ConstantsCommon.enableClicks is false.
            if (ConstantsCommon.enableClicks) listener.onPackClick(position, model.obj, model.tag_title)
        }
    }
}
