/*
 * Shows effect thumbnails from myList as cards, highlights the chosen one and marks locked ones
 * with a pro or rewarded tag. Binding loads each image with Glide, may ask the listener to switch
 * tabs, and sets the card stroke from selectedId. A click goes to the listener's onPackClick, and
 * only when that returns true does the highlight move to the clicked item. selectedId,
 * selectedPosition and the attached RecyclerView are shared between binding and clicks. Every use
 * of the listener casts it to BaseEffectsHorizontal.
 */
package com.project.photo_editor.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.google.android.material.card.MaterialCardView
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal
import com.elrodex.garden.photoframe.R

import com.project.common.utils.setOnSingleClickListener

class EffectRecyclerAdapter(
    val listener: OnItemClick,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list. getItemCount and binding read it directly.
     */
    val myList: ArrayList<EffectAllDataModel> = ArrayList()

    var myRecyclerView: RecyclerView? = null
    /**
     * Binding sets this to the position whose id matches selectedId, so a click can find the card
     * to clear.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    var selectedId: Long = -1

    interface OnItemClick

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so a click can look up the previously selected holder with
        // findViewHolderForAdapterPosition.
        myRecyclerView = recyclerView
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.content_iv)!!
        val purchaseImg: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.purchase_tag_iv)!!
        val container: MaterialCardView = view.findViewById<MaterialCardView>(R.id.container)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as ViewHolder
        // Skips binding when the position is outside the current list.
        if (position >= myList.size || position < 0) return
        val model = myList[position]

        Glide.with(vHolder.itemView.context).load(model.fileLink).override(400, 400)
            .placeholder(model.placeholder).into(vHolder.coverImg)

        // Items at their divider position, or flagged with -2, move the tab selection
        if (position == model.dividerPosition) {
            val tabPosition = model.tabPosition
            (listener as BaseEffectsHorizontal).changeTabPosition(tabPosition)
        }
        if (model.dividerPosition == -2) {
            val tabPosition = model.tabPosition
            (listener as BaseEffectsHorizontal).changeTabPosition(tabPosition)
        }

        val container = vHolder.container
        if (model.id != -1L && model.id == selectedId) {
            container.strokeWidth = 10
            selectedPosition = position
        } else {
            container.strokeWidth = 0
        }

        val purchaseImg = vHolder.purchaseImg
        // The tag stays hidden for the pro version, "Free" items and ids in rewardedAssetsList.
        // For example, a "Paid" item with id 12 that is not in that list shows the pro tag.
        if (!Constants.isProVersion() && model.tag_title != "Free" && !ConstantsCommon.rewardedAssetsList.contains(model.id.toInt())) {
            if (model.tag_title.contains("Paid")) {
                purchaseImg.isVisible = true
                Glide.with(vHolder.itemView.context).load(R.drawable.ic_pro_tag).into(purchaseImg)
            } else if (model.tag_title.contains("Rewarded")) {
                purchaseImg.isVisible = true
                Glide.with(vHolder.itemView.context).load(R.drawable.ic_rewarded_tag)
                    .into(purchaseImg)
            } else {
                purchaseImg.isVisible = false
            }
        } else {
            purchaseImg.isVisible = false
        }
        vHolder.itemView.setOnSingleClickListener {
            try {
                if ((listener as BaseEffectsHorizontal).onPackClick(
                        model,
                        position,
                        model.tag_title,
                    )
                ) {
                    val old = selectedPosition
                    // Unit when the old card was on screen and its stroke was cleared. Null when
                    // it is off screen or old is NO_POSITION.
                    val clearedOldHolder =
                        myRecyclerView?.findViewHolderForAdapterPosition(old)
                            ?.let { oldHolder ->
                                if (oldHolder is ViewHolder) {
                                    oldHolder.container.strokeWidth = 0
                                }
                                Unit
                            }
                    // Previously selected item is not on screen: rebind it instead
                    if (clearedOldHolder == null) {
                        selectedPosition = position
                        // The old >= 0 check skips NO_POSITION. The rebind runs after selectedId
                        // is updated below, so the old item is drawn with stroke 0.
                        if (old >= 0) notifyItemChanged(old)
                    }
                    selectedPosition = position
                    selectedId = model.id

                    // This is the card captured when this item was bound. Later rebinds draw it
                    // with stroke 10.
                    container.strokeWidth = 3
                }
            } catch (e: Exception) {
            }
        }


        // Each bind, including rebinds after notifyItemChanged, fades the item in over 40 ms.
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 40
        vHolder.itemView.startAnimation(fadeIn)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = myList.size
}
