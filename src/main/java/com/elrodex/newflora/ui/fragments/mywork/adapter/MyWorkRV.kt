/*
 * Binds a list of FrameParentModel items into RecyclerView rows that each show a thumbnail image
 * and report clicks. Each bind clears the holder's previous Glide load, starts a new bitmap load
 * of the item's thumbnailPath into a custom target and stores that target on the holder. Clicks
 * pass the bound item to the onClick callback given to the constructor. The adapter reads dataList
 * directly, so any change to that list must be followed by a notify call for rows to match.
 */
package com.elrodex.newflora.ui.fragments.mywork.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.project.common.db_table.FrameParentModel
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.ItemMyWorkBinding
import com.project.common.utils.setOnSingleClickListener

/**
 * dataList is held by reference, and its size drives getItemCount.
 */
class MyWorkRV(
    val mContext: Context,
    val dataList: ArrayList<FrameParentModel>,
    val onClick: (FrameParentModel) -> Unit
) :
    RecyclerView.Adapter<MyWorkRV.MyWorkViewHolder>() {
    class MyWorkViewHolder(val binding: ItemMyWorkBinding) : RecyclerView.ViewHolder(binding.root) {
        // The thumbnail load of the current bind, cleared when the holder is bound again.
        var thumbnail: CustomTarget<Bitmap>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyWorkViewHolder {
        return MyWorkViewHolder(
            ItemMyWorkBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyWorkViewHolder, position: Int) {
        // Rows whose position falls outside dataList are left untouched.
        if (dataList.isNotEmpty() && dataList.size > position) {
            val item = dataList[position]
            val binding = holder.binding

            try {
                // A load still pending from the earlier bind would put its item's image here.
                Glide.with(mContext).clear(holder.thumbnail)
                with(
                    Glide
                        .with(mContext).asBitmap()
                        .override(500, 500)
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .placeholder(R.drawable.frame_placeholder_portrait)
                        .load(item.thumbnailPath)
                )
                {
                    // into returns the same target that it was given; keeping it lets the next
                    // bind of this holder cancel it.
                    holder.thumbnail = into(
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap, transition: Transition<in Bitmap>?
                            ) {
                                // The bitmap is set directly because a CustomTarget is not
                                // attached to an ImageView.
                                binding.imageView.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        }
                    )
                }


                // The listener is replaced on every bind, so a recycled row always reports its
                // current item.
                holder.itemView.setOnSingleClickListener {
                    onClick.invoke(item)
                }
            } catch (e: Exception) {
            }
        }
    }
}
