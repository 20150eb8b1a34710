/*
 * Shows adjustment categories as icon-and-label rows, tinting the selected row and showing a dot
 * on rows chosen by position. addList and addDotVisibilityPosition each replace their list and
 * rebind every row. A click asks the listener whether to select. On true, it recolors the clicked
 * holder directly and resets the previously selected row through the attached RecyclerView, or
 * schedules a rebind if that row has no holder. Then it records the new position in lastSelected,
 * which onBindViewHolder reads on every later bind.
 */
package com.project.filter.ui.main.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setColor
import com.project.filter.data.model.AdjustCatModel
import com.elrodex.garden.photoframe.R

class AdjustCategoryRecyclerAdapter(
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<AdjustCategoryRecyclerAdapter.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView. While it is null, the old selection is only rebound through
     * notifyItemChanged rather than recolored in place.
     */
    private var myRecyclerView: RecyclerView? = null
    private val myList = ArrayList<AdjustCatModel>()
    /**
     * Adapter position of the highlighted row; -1 means none. Assigning it from outside does not
     * notify, so rows show the new value only after they are rebound.
     */
    var lastSelected = -1
    /**
     * Holds adapter positions, not items, so it must follow myList's order. Duplicates do nothing
     * because it is only queried with contains.
     */
    private val dotVisibilityList: ArrayList<Int> = ArrayList()

    /** Returns true when the clicked item becomes the new selection. */
    interface OnItemClickListener {
        // The adapter changes colors and lastSelected only when this returns true.
        fun onItemClick(obj: AdjustCatModel, position: Int): Boolean
    }

    /**
     * lastSelected is not reset here, so an old index highlights whatever item now sits at that
     * position.
     */
    fun addList(list: List<AdjustCatModel>) {
        myList.clear()
        myList.addAll(list)
        notifyDataSetChanged()
    }

    /** Shows a dot on the rows at these positions. */
    fun addDotVisibilityPosition(positionList: List<Int>) {
        dotVisibilityList.clear()
        dotVisibilityList.addAll(positionList)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.myRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < myList.size && position >= 0) {
            val model = myList[position]
            val name = model.text

            holder.tabText.text = name

            // Selected rows use selected_color for text, icon and dot. Other rows use btn_txt_clr,
            // with a surface_clr dot. INVISIBLE keeps the dot's space, so labels don't shift.
            if (position == lastSelected) {
                holder.tabText.setTextColor(holder.tabText.context.setColor(R.color.selected_color))
                holder.tabImg.imageTintList =
                    ColorStateList.valueOf(holder.tabText.context.setColor(R.color.selected_color))
                if (dotVisibilityList.contains(position)) {
                    holder.dotView.backgroundTintList =
                        holder.dotView.context?.let { ColorStateList.valueOf(it.setColor(R.color.selected_color)) }
                    holder.dotView.visibility = View.VISIBLE
                } else {
                    holder.dotView.visibility = View.INVISIBLE
                }
            } else {
                holder.tabText.setTextColor(holder.tabText.context.setColor(R.color.btn_txt_clr))
                holder.tabImg.imageTintList =
                    ColorStateList.valueOf(holder.tabText.context.setColor(R.color.btn_txt_clr))

                if (dotVisibilityList.contains(position)) {
                    holder.dotView.backgroundTintList =
                        holder.dotView.context?.let { ColorStateList.valueOf(it.setColor(R.color.surface_clr)) }
                    holder.dotView.visibility = View.VISIBLE
                } else {
                    holder.dotView.visibility = View.INVISIBLE
                }
            }

            Glide.with(holder.itemView.context)
                .load(model.icon)
                .into(holder.tabImg)

            // The lambda captures model and position from this bind, so a click reports them as of
            // the row's last rebind.
            holder.itemView.setOnSingleClickListener {
                if (listener.onItemClick(model, position)) {
                    holder.tabText.setTextColor(holder.tabText.context.setColor(R.color.selected_color))
                    holder.tabImg.imageTintList =
                        ColorStateList.valueOf(holder.tabText.context.setColor(R.color.selected_color))

                    // Set previously clicked position icon color to default color
                    try {
                        // This returns null when the old row has no holder. Example: select 2,
                        // scroll it away, then click 5. notifyItemChanged(2) is posted, and by the
                        // time it rebinds lastSelected is 5, so row 2 draws unselected.
                        val previousHolder = myRecyclerView?.findViewHolderForAdapterPosition(lastSelected)
                        if (previousHolder != null) {
                            if (previousHolder is ViewHolder) {
                                previousHolder.tabText.setTextColor(
                                    previousHolder.tabText.context.setColor(R.color.btn_txt_clr)
                                )
                                previousHolder.tabImg.imageTintList =
                                    ColorStateList.valueOf(previousHolder.tabText.context.setColor(R.color.btn_txt_clr))
                                if (dotVisibilityList.contains(lastSelected)) {
                                    previousHolder.dotView.backgroundTintList =
                                        previousHolder.dotView.context?.let {
                                            ColorStateList.valueOf(it.setColor(R.color.surface_clr))
                                        }
                                    previousHolder.dotView.visibility = View.VISIBLE
                                } else {
                                    previousHolder.dotView.visibility = View.INVISIBLE
                                }
                            }
                        } else if (lastSelected != -1) {
                            // Previous item is off screen, let it rebind
                            notifyItemChanged(lastSelected)
                        }
                    } catch (e: Exception) {
                    }

                    // Updated only after the old row is restored, because that step uses
                    // lastSelected to find it. Any exception in the restore is swallowed, so this
                    // still runs.
                    lastSelected = position

                    // Set current clicked position dot color to selected color
                    if (dotVisibilityList.contains(position)) {
                        // Text and icon were tinted before the old row was reset; only the dot is
                        // set here.
                        holder.dotView.backgroundTintList =
                            holder.dotView.context?.let { ColorStateList.valueOf(it.setColor(R.color.selected_color)) }
                        holder.dotView.visibility = View.VISIBLE
                    } else {
                        holder.dotView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adjustment_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The adjustment_item layout must contain img, name and dot views, or these non-null
         * assertions throw when the holder is created.
         */
        val tabImg: ImageView = view.findViewById<ImageView>(R.id.img)!!
        val tabText: TextView = view.findViewById<TextView>(R.id.name)!!
        val dotView = view.findViewById<View>(R.id.dot)!!
    }
}
