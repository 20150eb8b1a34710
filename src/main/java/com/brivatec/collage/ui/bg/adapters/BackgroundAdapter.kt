/*
 * Shows background stickers in a RecyclerView as cards, coloring the card of the current
 * selection. Position 0 is a disable entry tracked by its own flag, while every other row loads
 * its image with Glide from baseUrl followed by file. A tap stores that URL key in selectedItem,
 * calls onDisableClick or onItemClick, then rebinds all rows so the highlight moves.
 */
package com.brivatec.collage.ui.bg.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.databinding.BackgroundRowItemBinding
import com.bumptech.glide.Glide
import com.project.common.utils.setOnSingleClickListener
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetStickersQuery.Sticker

class BackgroundAdapter(
    var dataList: List<Sticker?> ,
    var selectedItem : String?,
    val onItemClick : (Sticker?) -> Unit,
    val onDisableClick : () -> Unit
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Highlight flag for the disable entry at position 0; it starts true, so that entry is
     * selected before any tap.
     */
    var selectZeroPosition = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder  = holder as BackgroundViewHolder

        // Positions at or past the end of dataList are left unbound.
        if (dataList.isNotEmpty() && dataList.size > position){
            val item =  dataList[position]


            // A row is highlighted when selectedItem equals its baseUrl (empty when null) followed
            // by its file.
            holder.binding.card.setCardBackgroundColor(
                ContextCompat.getColor(holder.binding.root.context, if (selectedItem ==  (item?.baseUrl?:"") + item?.file) R.color.selected_color else R.color.drawer_surface_clr)
            )

            // The first item is the "no background" entry
            if (position == 0){
                // Replaces the color set above, so row 0 depends only on selectZeroPosition and
                // never on selectedItem.
                holder.binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(holder.binding.root.context, if (selectZeroPosition) R.color.selected_color else R.color.drawer_surface_clr)
                )
                holder.binding.disable.visibility = View.VISIBLE
                holder.binding.image.visibility = View.GONE
            }else{
                holder.binding.disable.visibility = View.GONE
                holder.binding.image.visibility = View.VISIBLE
            }

            Glide.with(holder.binding.root.context)
                .load((item?.baseUrl?:"") + (item?.file?:""))
                .centerCrop()
                .into(holder.binding.image)


            holder.itemView.setOnSingleClickListener {
                selectedItem  = ((item?.baseUrl?:"") + (item?.file?:""))
                if (position == 0){
                    selectZeroPosition = true
                    onDisableClick()
                }else{
                    selectZeroPosition = false
                    onItemClick(item)
                }
                // Rebinds every row so the previously selected card loses its highlight and the
                // tapped card gains it.
                notifyDataSetChanged()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return BackgroundViewHolder(
           BackgroundRowItemBinding.bind(
               LayoutInflater.from(parent.context)
                   .inflate(R.layout.background_row_item, parent, false)
           )
       )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class BackgroundViewHolder(val binding:BackgroundRowItemBinding): RecyclerView.ViewHolder(binding.root)
}
