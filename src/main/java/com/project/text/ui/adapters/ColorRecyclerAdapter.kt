/*
 * Shows a list of colour ints as swatches and marks one selected position with a stroke. A tap
 * moves the stroke from the old swatch to the tapped one. It then writes the colour and its
 * position into the view model of the fragment exposed by the listener, and resets that fragment's
 * slider to its full value. The attached RecyclerView is kept so the old selection's holder can be
 * found, and addList replaces the whole data set at once.
 */
package com.project.text.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.google.android.material.imageview.ShapeableImageView
import com.project.common.utils.setOnSingleClickListener
import com.project.text.ui.fragment.FontBg
import com.project.text.ui.fragment.FontColors
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.elrodex.garden.photoframe.R

class ColorRecyclerAdapter(
    private var lastSelected: Int,
    val listener: OnItemClick
) : RecyclerView.Adapter<ColorRecyclerAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast to ShapeableImageView gives access to strokeWidth, which marks the selected
         * swatch.
         */
        val colorImg: ShapeableImageView = view.findViewById<View>(R.id.colorItem) as ShapeableImageView
    }

    // The picked colour is applied to the fragment that owns this listener.
    interface OnItemClick {
        val fragment: Fragment
    }


    /**
     * Colour ints are passed straight to setBackgroundColor, so they are packed colour values, not
     * resource ids.
     */
    private val myList = ArrayList<Int>()
    var myRecyclerView: RecyclerView? = null

    fun addList(newList: List<Int>) {
        val size = myList.size
        myList.clear()
        myList.addAll(newList)
        // The old count is captured before clearing; for example, 8 old and 12 new items notify
        // removal of 0..7, then insertion of 0..11.
        notifyItemRangeRemoved(0, size)
        notifyItemRangeInserted(0, newList.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the click handler can reach the holder of the previous selection.
        this.myRecyclerView = recyclerView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.color_item, parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Binds nothing for a position outside the list.
        if (position < myList.size && position >=0) {
            val color = myList[position]
            holder.colorImg.setBackgroundColor(color)
            // The stroke is set both ways because recycled holders may still carry the stroke from
            // another position.
            holder.colorImg.strokeWidth = if (position == lastSelected) 5f else 0f

            holder.itemView.setOnSingleClickListener {
                val previousSelection = lastSelected
                // Clear the old stroke directly if its holder is on screen, otherwise rebind that item.
                this@ColorRecyclerAdapter.myRecyclerView?.findViewHolderForAdapterPosition(previousSelection)?.let {
                    if (it is ViewHolder) {
                        it.colorImg.strokeWidth = 0f
                    }
                } ?: run {
                    // lastSelected is updated before notifyItemChanged so that the rebind of the
                    // old position draws it with no stroke.
                    lastSelected = position
                    // A negative lastSelected means nothing was selected, so there is nothing to
                    // rebind.
                    if (previousSelection >= 0) {
                        notifyItemChanged(previousSelection)
                    }
                }
                // The tapped holder is restyled directly instead of being rebound.
                lastSelected = position
                holder.colorImg.strokeWidth = 5f

                // Any fragment that is neither FontBg nor BorderColorFragment is cast to
                // FontColors, and that cast throws for any other type.
                when (val fragment = listener.fragment) {
                    is FontBg -> {
                        fragment.apply {
                            stickerTextViewModel.currentTextStickerModel?.textBgColor = color
                            stickerTextViewModel.currentTextStickerModel?.textBgColorPosition = position
                            // setValue delivers the update synchronously and must run on the main
                            // thread, which the click callback does.
                            stickerTextViewModel._stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateBgColor(color)
                            // The slider returns to 1F, and the label returns to 100, for each
                            // newly picked colour.
                            _binding!!.seekBar.value = 1F
                            _binding!!.percentageTxt.text = "100"
                            // The slider layout is revealed on the first pick.
                            if (!_binding!!.seekBarLayout.isVisible) {
                                _binding!!.seekBarLayout.isVisible = true
                            }
                        }
                    }
                    is BorderColorFragment -> {
                        fragment.apply {
                            collageViewModel.currentCollageBordersModel?.borderBgColor = color
                            // postValue queues this update, so observers see it after the position
                            // below has been stored.
                            collageViewModel._collageUpdatesLiveData.postValue(CollageMenuUpdateViewState.UpdateBorderColor(color))
                            collageViewModel.currentCollageBordersModel?.borderBgColorPosition = position
                            _binding!!.borderColorSeekBar.value = 1F
                            _binding!!.borderColorPercentageTxt.text = "100%"

                            if (!_binding!!.borderColorSeekBar.isVisible) {
                                _binding!!.borderColorSeekBar.isVisible = true
                            }
                        }
                    }
                    else -> {
                        (fragment as FontColors).apply {
                            // Sets the font colour, unlike the FontBg branch, which sets the
                            // background colour, and records its position.
                            stickerTextViewModel.currentTextStickerModel?.fontColor = color
                            stickerTextViewModel.currentTextStickerModel?.fontColorPosition = position
                            stickerTextViewModel._stickersTextUpdatesLiveData.value = TextStickersUpdateViewState.UpdateFontColor(color)
                            _binding!!.seekBar.value = 1F
                            _binding!!.percentageTxt.text = "100"
                            if (!_binding!!.seekBarLayout.isVisible) {
                                _binding!!.seekBarLayout.isVisible = true
                            }
                        }
                    }
                }
            }
        }
    }


}
