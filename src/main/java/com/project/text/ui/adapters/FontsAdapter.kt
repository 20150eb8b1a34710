/*
 * Shows a selectable list of fonts, each row drawn in its own typeface, and reports the chosen
 * font to the sticker text view model reached through the listener's fragment. addList replaces
 * the rows, onBindViewHolder paints each row and wires its tap, and the tap handler moves the
 * bordered highlight from the row at lastSelected to the tapped one, using the attached
 * RecyclerView to reach the old row's holder directly.
 */
package com.project.text.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.common.utils.setDrawable
import com.project.common.utils.setOnSingleClickListener
import com.project.text.data.model.FontModel
import com.project.text.ui.fragment.Fonts
import com.elrodex.garden.photoframe.R

class FontsAdapter(
    private var lastSelected: Int,
    private val listener: Fonts.InitAdapterListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val myList = ArrayList<FontModel>()
    /**
     * Set when the adapter is attached; while it is null, a tap falls back to notifying the old
     * position.
     */
    private var myRecyclerView: RecyclerView? = null


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    /**
     * Drops all old rows and inserts the new ones as two range notifications: with 3 old and 5 new
     * items, 0..2 is removed, then 0..4 is inserted.
     */
    fun addList(newList: ArrayList<FontModel>) {
        val size = myList.size
        myList.clear()
        myList.addAll(newList)
        notifyItemRangeRemoved(0, size)
        notifyItemRangeInserted(0, newList.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as ViewHolder
        if (position < myList.size && position >= 0) {
            val item = myList[position]
            val name = item.name
            myViewHolder.fontName.text = name
            // A font that fails to load is only logged, so the row still gets its name and
            // background.
            try {
                myViewHolder.fontName.typeface = ResourcesCompat.getFont(myViewHolder.fontName.context,item.fontResource)
            } catch (e: Exception) {
                Log.e("error", "onBindViewHolder: ", e)
            }
            // The row at lastSelected gets the bordered background and every other row gets the
            // plain one, so a rebind redraws the highlight correctly.
            if (lastSelected == position) {
                myViewHolder.fontName.background = myViewHolder.fontName.context.setDrawable(R.drawable.rounded_5dp_with_border_text)
            } else {
                myViewHolder.fontName.background = myViewHolder.fontName.context.setDrawable(R.drawable.rounded_5dp_text)
            }
            myViewHolder.fontName.setOnSingleClickListener {
                val previousSelection: Int = lastSelected

                // Clear the previous selection directly if its holder is on screen, otherwise rebind it
                myRecyclerView?.findViewHolderForAdapterPosition(previousSelection)?.let {
                    val previousHolder = it as? ViewHolder
                    previousHolder?.fontName?.background = myViewHolder.fontName.context.setDrawable(R.drawable.rounded_5dp_text)
                } ?: run {
                    lastSelected = position
                    if (previousSelection != -1) {
                        notifyItemChanged(previousSelection)
                    }
                }

                myViewHolder.fontName.background = myViewHolder.fontName.context.setDrawable(R.drawable.rounded_5dp_with_border_text)
                val type = myViewHolder.fontName.typeface
                val name = item.name
                val resource = item.fontResource
                // Offline fonts are passed by resource id with no typeface; other fonts pass -1
                // and the typeface already applied to this row.
                if(item.offline){
                    listener.fonts.stickerTextViewModel.updateFont(name,position,resource,null)
                }else{
                    listener.fonts.stickerTextViewModel.updateFont(name,position,-1,type)
                }

                lastSelected = position
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.fonts_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = myList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fontName: TextView = view.findViewById<TextView>(R.id.font_name_txt)!!

    }

}
