/*
 * Shows search result frames as thumbnails, choosing each placeholder by the frame's orientation
 * and marking the row with a pro or rewarded badge unless the frame resolves as free. myList is
 * read by index both while binding and when a row is clicked. The adapter keeps the RecyclerView
 * it is attached to, and a click hands the frame, its position, the resolved purchase tag and that
 * RecyclerView to the listener's onPackClick.
 */
package com.elrodex.newflora.ui.fragments.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.SearchFrameItemBinding
import com.elrodex.newflora.GetSearchFramesQuery
import com.elrodex.newflora.ui.fragments.search.SearchFrameFragmentListener
import com.elrodex.newflora.utils.gone
import com.project.common.utils.setOnSingleClickListener
import com.elrodex.newflora.utils.enums.FrameThumbType
import com.project.common.utils.enums.PurchaseTag

class SearchFrameRecyclerAdapter(val listener: SearchFrameFragmentListener) :
    RecyclerView.Adapter<SearchFrameRecyclerAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchFrameItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Entries may be null; such positions still count toward getItemCount and bind as empty rows.
     */
    val myList = arrayListOf<GetSearchFramesQuery.Search?>()
    /**
     * Set on attach; while it is null, clicks on rows do nothing.
     */
    var myRecyclerView: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SearchFrameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = myList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // The index is guarded, and runCatching swallows any exception thrown while binding,
            // leaving the row as far as binding got.
            if (position < myList.size && position >= 0) {
                runCatching {
                    // A null entry leaves onBindViewHolder with its row emptied of the previous
                    // image, tag and listener.
                    val response = myList[position] ?: return run {
                        Glide.with(root.context).clear(contentIv)
                        contentIv.setImageDrawable(null)
                        purchaseTagIv.gone()
                        root.setOnClickListener(null)
                    }
                    // The URL is baseUrl and thumb joined as they are; thumbtype is matched
                    // case-insensitively, so "Landscape" gets the landscape placeholder, and a
                    // null or unknown type falls back to portrait.
                    Glide.with(root.context).load(response.baseUrl + response.thumb).placeholder(
                        when (response.thumbtype?.lowercase()) {
                            FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                            FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                            FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                            else -> R.drawable.frame_placeholder_portrait
                        }
                    ).into(contentIv)

                    // Pro users, untagged frames and unlocked rewarded frames are handled as free
                    var purchaseTag = response.tags ?: "Free"
                    // On the pro version every frame resolves as "Free" with the badge hidden.
                    if (!Constants.isProVersion()) {
                        // Null, empty or exactly "Free" tags skip the badge checks and resolve as
                        // "Free".
                        if (!response.tags.isNullOrEmpty() && response.tags != "Free") {
                            // PRO is checked first, so a tags value containing both tags gets the
                            // pro badge and keeps its raw string. A REWARDED tag shows the
                            // rewarded badge only while the id, parsed as an Int, is absent from
                            // rewardedAssetsList; an already unlocked rewarded frame becomes
                            // "Free".
                            when {
                                purchaseTag.contains(PurchaseTag.PRO.tag) -> {
                                    purchaseTagIv.apply {
                                        setImageResource(R.drawable.ic_pro_tag)
                                        visibility = View.VISIBLE
                                    }
                                }
                                purchaseTag.contains(PurchaseTag.REWARDED.tag) && !ConstantsCommon.rewardedAssetsList.contains(response.id.toInt()) -> {
                                    purchaseTagIv.apply {
                                        setImageResource(R.drawable.ic_rewarded_tag)
                                        visibility = View.VISIBLE
                                    }
                                }
                                else -> {
                                    purchaseTag = "Free"
                                    purchaseTagIv.gone()
                                }
                            }
                        } else {
                            purchaseTag = "Free"
                            purchaseTagIv.gone()
                        }
                    } else {
                        purchaseTag = "Free"
                        purchaseTagIv.gone()
                    }

                    // The click reads myList again at the position captured during this bind,
                    // rechecking the bound because the list may have shrunk. It passes the
                    // purchaseTag resolved above, so the listener sees "Free" for pro users and
                    // unlocked frames.
                    root.setOnSingleClickListener {
                        if (position < myList.size) {
                            val frame = myList[position]
                            myRecyclerView?.let { recyclerView ->
                                if (frame != null) {
                                    listener.onPackClick(
                                        frame,
                                        position,
                                        purchaseTag,
                                        recyclerView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
