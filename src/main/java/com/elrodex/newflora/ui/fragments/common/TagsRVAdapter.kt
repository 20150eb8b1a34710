/*
 * Shows tags as chips where any number can be selected, each TagModel carrying its own flag. A
 * click flips that flag, redraws only that row and then reports the tag and position.
 * updateDataList replaces the whole list and redraws every row.
 */
package com.elrodex.newflora.ui.fragments.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.project.common.databinding.GalleryOrChipBinding
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener

class TagsRVAdapter(
    var dataList: List<TagModel>,
    val onClick: (tag: TagModel, position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun updateDataList(list: List<String>?) {
        // A null list gives an empty adapter, and every new tag starts unselected, so earlier
        // selections are dropped.
        this.dataList = list?.map { TagModel(it) } ?: listOf()
        notifyDataSetChanged()
    }

    class FeaturedTagsViewHolder(val binding: GalleryOrChipBinding) : RecyclerView.ViewHolder(binding.rootView as MaterialTextView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeaturedTagsViewHolder(GalleryOrChipBinding.inflateChip(LayoutInflater.from(parent.context), parent))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder = holder as FeaturedTagsViewHolder
        // Rows past the end of dataList are not bound and keep their recycled content.
        if (dataList.isNotEmpty() && dataList.size > position) {
            val item = dataList[position]
            (holder.binding.content as MaterialTextView).background = ContextCompat.getDrawable(
                (holder.binding.rootView as MaterialTextView).context,
                if (item.mSelected)
                    R.drawable.corner_radius_bg_5dp_with_solid
                else
                    R.drawable.corner_radius_bg_5dp_with_stroke
            )

            (holder.binding.content as MaterialTextView).setTextColor(
                ContextCompat.getColor(
                    (holder.binding.rootView as MaterialTextView).context,
                    if (item.mSelected)
                        R.color.white
                    else
                        R.color.tab_txt_clr
                )
            )

            (holder.binding.content as MaterialTextView).text = item.tag

            holder.itemView.setOnSingleClickListener {
                // The flag flips before notifyItemChanged so the rebind draws the new state; the
                // callback then receives the tag already toggled.
                item.mSelected = !item.mSelected
                notifyItemChanged(position)

                onClick.invoke(item, position)
            }
        }
    }


    @Keep
    data class TagModel(
        var tag: String,
        var mSelected: Boolean = false
    )
}
