/*
 * Shows frame thumbnails and keeps one selected frame, highlighted by a card stroke. Binding loads
 * the image, asks the owning BaseFrames to switch tabs when a divider row is bound, and badges
 * locked frames as pro or rewarded. A click asks BaseFrames.onPackClick whether to accept; on true
 * the old highlight is cleared and this row is selected, remembered by id so rebinding restores
 * it.
 */
package com.project.frame_placer.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.google.android.material.card.MaterialCardView
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.fragments.BaseFrames
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetFeatureScreenQuery
import com.elrodex.newflora.GetMainScreenQuery
import okio.Utf8

class FrameRecyclerAdapter(
    private val listener: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the owner; the adapter sends no change notifications for it itself.
     */
    val myList = ArrayList<FrameAllDataModel>()

    private var myRecyclerView: RecyclerView? = null

    /**
     * Adapter position of the highlighted row, -1 when none; rebinding matches selectedId instead.
     */
    private var selectedPosition = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    /**
     * -1 means none, and items whose own id is -1 are never highlighted.
     */
    private var selectedId : Long = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as ViewHolder

        if (pos < myList.size && pos >= 0) {

            val item = myList[pos]

            Glide.with(viewHolder.itemView.context).load(item.fileLink).override(400, 400)
                .placeholder(item.placeholder).into(viewHolder.coverImg)

            // The listener is cast to BaseFrames, so it must be one; a row at its own
            // dividerPosition, or with dividerPosition -2, switches the tab to its tabPosition.
            if (pos == item.dividerPosition) {
                (listener as BaseFrames).changeTabPosition(item.tabPosition)
            }

            if (item.dividerPosition == -2) {
                (listener as BaseFrames).changeTabPosition(item.tabPosition)
            }

            // A rebound selected row gets a 3 px stroke, while a click draws 10.
            if (item.id != -1L && item.id == selectedId) {
                viewHolder.container.strokeWidth = 3
                selectedPosition = pos
            } else {
                viewHolder.container.strokeWidth = 0
            }

            // A badge shows only for frames of either query type when the app is not pro, the tag
            // title is not "Free" and the id is not in rewardedAssetsList; "Paid" wins over
            // "Rewarded". With obj null the badge is left untouched.
            item.obj?.let { obj ->
                if (obj is GetMainScreenQuery.Frame && !Constants.isProVersion() && item.tag_title != "Free" && !ConstantsCommon.rewardedAssetsList.contains(
                        obj.id
                    )
                ) {
                    if (obj.tags?.contains("Paid") == true) {
                        viewHolder.purchaseImg.isVisible = true
                        Glide.with(viewHolder.itemView.context).load(R.drawable.ic_pro_tag)
                            .into(viewHolder.purchaseImg)
                    } else if (obj.tags?.contains("Rewarded") == true) {
                        viewHolder.purchaseImg.isVisible = true
                        Glide.with(viewHolder.itemView.context).load(R.drawable.ic_rewarded_tag)
                            .into(viewHolder.purchaseImg)
                    } else {
                        viewHolder.purchaseImg.isVisible = false
                    }
                } else if (obj is GetFeatureScreenQuery.Frame && !Constants.isProVersion() && item.tag_title != "Free" && !ConstantsCommon.rewardedAssetsList.contains(
                        obj.id
                    )
                ) {
                    if (obj.tags?.contains("Paid") == true) {
                        viewHolder.purchaseImg.isVisible = true
                        Glide.with(viewHolder.itemView.context).load(R.drawable.ic_pro_tag)
                            .into(viewHolder.purchaseImg)
                    } else if (obj.tags?.contains("Rewarded") == true) {
                        viewHolder.purchaseImg.isVisible = true
                        Glide.with(viewHolder.itemView.context).load(R.drawable.ic_rewarded_tag)
                            .into(viewHolder.purchaseImg)
                    } else {
                        viewHolder.purchaseImg.isVisible = false
                    }
                } else {
                    viewHolder.purchaseImg.isVisible = false
                }
            }

            Utf8.setOnSingleClickListener(viewHolder.itemView) {
                try {
                    val obj = item.obj
                    // Selection changes only when onPackClick returns true; any exception here is
                    // swallowed.
                    if (obj != null && (listener as BaseFrames).onPackClick(pos, obj, item.tag_title)) {
                        val prevSelectedPosition = selectedPosition
                        // The let block yields Unit, so run executes only when no holder exists
                        // for the old position, including -1; the old row is then rebound later,
                        // after selectedId has changed, and draws no stroke.
                        myRecyclerView?.findViewHolderForAdapterPosition(prevSelectedPosition)
                            ?.let {
                                if (it is ViewHolder) {
                                    it.container.strokeWidth = 0
                                }
                                Unit
                            } ?: run {
                            selectedPosition = pos
                            if (prevSelectedPosition >= 0) {
                                notifyItemChanged(prevSelectedPosition)
                            }
                        }

                        selectedPosition = pos
                        selectedId = item.id
                        viewHolder.container.strokeWidth = 10
                    }
                } catch (_: Exception) {
                }
            }

            // Every bind, rebinds included, fades the row in over 40 ms.
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 40
            viewHolder.itemView.startAnimation(animation)
        }
    }

    /**
     * The second argument is the view type and is unused; every row inflates frames_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {

        return myList.size
    }

    /**
     * Empty; the adapter calls BaseFrames methods through casts instead.
     */
    interface OnItemClick

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImg: AppCompatImageView = view.findViewById(R.id.content_iv)
        val purchaseImg: AppCompatImageView = view.findViewById(R.id.purchase_tag_iv)
        val container: MaterialCardView = view.findViewById(R.id.container)
    }
}
