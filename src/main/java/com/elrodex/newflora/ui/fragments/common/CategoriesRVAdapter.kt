/*
 * Shows category names as chips with a single selection held as an index. The row at mSelected is
 * drawn with the solid background and white text, and every other row with the stroke background
 * and tab colour. A click records the previous and new indices and reports the name and index to
 * the caller. The click does not refresh any row, so the highlight only moves when the old and new
 * rows are bound again.
 */
package com.elrodex.newflora.ui.fragments.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.project.common.databinding.GalleryOrChipBinding
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener

class CategoriesRVAdapter(
    var dataList: List<String>,
    val onClick: (categoryName: String, catIndex: Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted before
     * any click.
     */
    var mSelected = 0
    /**
     * Holds the index that was selected before the latest click; this adapter only writes it.
     */
    var mLastSelected = 0


    class FeaturedTagsViewHolder(val binding: GalleryOrChipBinding) : RecyclerView.ViewHolder(binding.rootView as MaterialTextView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeaturedTagsViewHolder(GalleryOrChipBinding.inflateChip(LayoutInflater.from(parent.context), parent))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder = holder as FeaturedTagsViewHolder
        // Rows whose position is past the end of dataList are left with whatever the recycled view
        // last showed.
        if (dataList.isNotEmpty() && dataList.size > position) {
            val item = dataList[position]
            (holder.binding.content as MaterialTextView).background = ContextCompat.getDrawable(
                (holder.binding.rootView as MaterialTextView).context,
                if (mSelected == position)
                    R.drawable.corner_radius_bg_5dp_with_solid
                else
                    R.drawable.corner_radius_bg_5dp_with_stroke
            )

            (holder.binding.content as MaterialTextView).setTextColor(
                ContextCompat.getColor(
                    (holder.binding.rootView as MaterialTextView).context,
                    if (mSelected == position)
                        R.color.white
                    else
                        R.color.tab_txt_clr
                )
            )

            (holder.binding.content as MaterialTextView).text = item

            // The listener captures the position and item as they were when this row was bound.
            holder.itemView.setOnSingleClickListener {
                mLastSelected = mSelected
                mSelected = position

                onClick.invoke(item, position)
            }
        }
    }
}
