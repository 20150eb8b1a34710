/*
 * Adapts a mixed list of frame items and "AD" string markers for a RecyclerView, choosing one of
 * two row layouts by item type. Frame rows load a thumbnail with Glide, set the purchase tag and
 * favourite icon, and wire clicks only once the bitmap arrives, reporting user actions through the
 * three callbacks. Ad rows show an inline banner from myInlineBannerList, alternating between its
 * first two entries through the shared inlineBannerListCounter, unless hideAd is set. Callers grow
 * the list with updateSingleItem, which may append an "AD" marker after a frame, and switch ads
 * with hideRvAd and showRvAd, which rebind only the marker rows.
 */
package com.elrodex.newflora.ui.fragments.feature.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.admobs.scripts.InlineBanner
import com.example.ads.admobs.utils.inlineBannerListCounter
import com.example.ads.admobs.utils.onResumeInlineBanner
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.PurchaseTag
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.AdRvcheckLayoutBinding
import com.elrodex.garden.photoframe.databinding.FeatureItemviewBinding
import com.elrodex.newflora.GetFeatureScreenQuery.Frame
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.checkForSafety

class FeatureRV(
    val mContext: Context,
    val dataList: ArrayList<Any>,
    val myInlineBannerList: List<InlineBanner>?,
    val onFavouriteClick: (Any) -> Unit,
    val onPurchaseTypeTagClick: ((Frame) -> Unit),
    val onClick: ((Frame, Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for "AD" marker rows; every other item uses type 0 and gets the frame layout.
     */
    val AD_VIEW = 1
    /**
     * Read on each ad row bind, so changing it only shows after the ad rows are rebound.
     */
    var hideAd = false

    /**
     * Removes frames and "AD" markers alike and redraws the whole list.
     */
    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    class FeaturedViewHolder(val binding: FeatureItemviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // The thumbnail load of the current bind, cleared when the holder is bound again.
        var thumbnail: CustomTarget<Bitmap>? = null
    }

    class AdViewHolder(val binding: AdRvcheckLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Kept by code shrinking so its name and members stay as declared; the favourite toggle
     * changes isFavourite on this object in place, so a later rebind shows the new state.
     */
    @Keep
    class FrameModel(
        var frame: Frame,
        var isFavourite: Boolean = false
    )

    override fun getItemViewType(position: Int): Int {
        /**
         * Only an item equal to the string "AD" is an ad; a FrameModel or anything else maps to 0.
         */
        return when (dataList[position]) {
            "AD" -> AD_VIEW
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_VIEW) {
            val binding = AdRvcheckLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdViewHolder(binding)
        } else {
            val binding =
                FeatureItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FeaturedViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = dataList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding happens only when checkForSafety accepts this position against dataList;
        // otherwise the holder keeps whatever it showed before.
        if (checkForSafety(position, dataList)) {
            try {
                // Captured by the thumbnail callback, which reads its value when the bitmap
                // arrives, after the tag checks below have set it for this frame.
                var displayExclusive = false
                when (val item = dataList[position]) {
                    is FrameModel -> {
                        when (holder) {
                            is FeaturedViewHolder -> {
                                holder.binding.apply {
                                    try {
                                        // The earlier bind's load and listeners go, so a late
                                        // thumbnail or a failed one leaves no other item's clicks.
                                        Glide.with(mPhotoFrameIv.context).clear(holder.thumbnail)
                                        holder.itemView.setOnClickListener(null)
                                        favouriteIv.setOnClickListener(null)
                                        purchaseTagIv.setOnClickListener(null)
                                        // The target is kept on the holder so the next bind of
                                        // this holder can cancel the load before starting its own.
                                        holder.thumbnail = Glide.with(mPhotoFrameIv.context)
                                            .asBitmap()
                                            .load(item.frame.baseUrl + item.frame.thumb)
                                            .into(object : CustomTarget<Bitmap>() {

                                                // Shows the portrait placeholder while the thumbnail
                                                // loads, so a recycled row doesn't keep the previous
                                                // frame's image.
                                                override fun onLoadStarted(placeholder: Drawable?) {
                                                    mPhotoFrameIv.setImageDrawable(
                                                        ContextCompat.getDrawable(
                                                            mContext ?: mPhotoFrameIv.context,
                                                            R.drawable.frame_placeholder_portrait
                                                        )
                                                    )
                                                }

                                                override fun onResourceReady(
                                                    resource: Bitmap,
                                                    transition: Transition<in Bitmap>?
                                                ) {
                                                    try {
                                                        mPhotoFrameIv.setImageBitmap(resource)

                                                        // Show the purchase tag once the thumbnail has loaded
                                                        purchaseTagIv.visibility =
                                                            if (displayExclusive) View.VISIBLE else View.GONE
                                                        // The click passes the position of this bind, so it
                                                        // is the index the row had when it was bound.
                                                        holder.itemView.apply {
                                                            setOnSingleClickListener {
                                                                onClick(item.frame, position)
                                                            }
                                                        }
                                                        favouriteIv.apply {
                                                            setOnSingleClickListener {
                                                                // The model is changed before the callback, so
                                                                // onFavouriteClick receives the item with its new
                                                                // state.
                                                                item.isFavourite =
                                                                    !item.isFavourite
                                                                favouriteIv.setImageResource(
                                                                    if (item.isFavourite)
                                                                        R.drawable.ic_favourite_filled
                                                                    else
                                                                        R.drawable.ic_favourite_unselected_white
                                                                )
                                                                onFavouriteClick(item)
                                                            }
                                                        }
                                                        purchaseTagIv.setOnSingleClickListener {
                                                            onPurchaseTypeTagClick(item.frame)
                                                        }
                                                    } catch (ignored: Throwable) {

                                                    }
                                                }

                                                // Nothing is reset when the load is cleared; the
                                                // next bind's onLoadStarted replaces the image.
                                                override fun onLoadCleared(placeholder: Drawable?) {}

                                            })
                                    } catch (e: Exception) {
                                    }
                                    // A null tag counts as the free tag here, although the first
                                    // check below already hides the badge for a null or empty tag.
                                    val tag = if (item.frame.tags == null) {
                                        PurchaseTag.FREE.tag

                                    } else {
                                        item.frame.tags!!
                                    }
                                    val frame: Frame = item.frame
                                    // The badge is hidden for the pro version, for untagged or
                                    // free frames, and for frames whose id is in
                                    // rewardedAssetsList, whatever their tag. For example, a
                                    // rewarded-tagged frame whose id is already in that list shows
                                    // no badge.
                                    if (Constants.isProVersion() || (frame.tags.isNullOrEmpty() ||
                                                frame.tags == PurchaseTag.FREE.tag ||
                                                ConstantsCommon.rewardedAssetsList.contains(frame.id)
                                                ))
                                    {
                                        purchaseTagIv.visibility = View.INVISIBLE
                                        displayExclusive = false
                                    } else if (tag.contains(PurchaseTag.PRO.tag)) {
                                        purchaseTagIv.setImageResource(R.drawable.ic_pro_tag)
                                        purchaseTagIv.visibility = View.VISIBLE
                                        displayExclusive = true
                                    } else  if(tag.contains(PurchaseTag.REWARDED.tag)) {
                                        purchaseTagIv.setImageResource(R.drawable.ic_rewarded_tag)
                                        purchaseTagIv.visibility = View.VISIBLE
                                        displayExclusive = true
                                    } else if (tag.contains(PurchaseTag.FREE.tag)) {
                                        purchaseTagIv.visibility = View.INVISIBLE
                                        displayExclusive = false
                                    } else {
                                        displayExclusive = false
                                        purchaseTagIv.visibility = View.INVISIBLE
                                    }

                                    // Set on every bind from the model, so a recycled holder never
                                    // keeps another item's heart.
                                    favouriteIv.setImageResource(
                                        if (item.isFavourite)
                                            R.drawable.ic_favourite_filled
                                        else
                                            R.drawable.ic_favourite_unselected_white
                                    )
                                }
                            }

                        }
                    }

                    else -> {
                        // Any item that is not a FrameModel lands here, but only an AdViewHolder
                        // is filled; an ad row shows nothing when mContext is not an Activity.
                        when (holder) {
                            is AdViewHolder -> {
                                holder.binding.apply {
                                    if (hideAd.not()) {
                                        bannerContainer.visibility = View.VISIBLE
                                        (mContext as? Activity)?.apply {
                                            onResumeInlineBanner(
                                                activity = this,
                                                container = bannerContainer,
                                                frameLayout = facebookNativeAdId.adContainer,
                                                shimmerFrameLayout = facebookNativeAdId.shimmerViewContainer,
                                                banner = myInlineBannerList?.get(inlineBannerListCounter).also {
                                                    inlineBannerListCounter =  (inlineBannerListCounter + 1) % 2
                                                }
                                            )
                                        }
                                    } else {
                                        // Both branches hide the banner with INVISIBLE, so the row
                                        // keeps its height instead of collapsing.
                                        if (hideAd) {
                                            bannerContainer.visibility = View.INVISIBLE
                                        } else {
                                            bannerContainer.visibility = View.INVISIBLE
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TAG", "onBindViewHolder: $e")
            }
        }
    }

    /**
     * returns only the frame items of the list, without ads
     */
    fun getCurrentDataList(): ArrayList<Any> {
        // filterIsInstance builds a new list, so changes to the result don't touch the adapter's
        // data.
        return dataList.filterIsInstance<FrameModel>() as ArrayList<Any>
    }

    fun updateSingleItem(frame: FrameModel) {
        dataList.apply {
            try {
                // The frame is appended at the end and announced as a single insert at its index.
                add(frame)
                notifyItemInserted(dataList.lastIndex)
            } catch (ignored: Throwable) {
            }
            val oldSize = dataList.size + 1
            // The size after the insert decides whether an ad follows: sizes 2, 9, 16, … pass
            // (size − 2) % 7 == 0. For example, the second frame makes size 2, so an "AD" is added
            // (size 3), and six more frames bring it to 9 for the next ad. Ads are also skipped
            // offline, in the pro version, or when showFeatureBanner is off.
            if (com.example.ads.Constants.showFeatureBanner &&  (dataList.size - 2 ) % 7 == 0 && dataList.size >= 1) {
                if (mContext.isNetworkAvailable() && Constants.isProVersion().not() && (oldSize != dataList.size)) {
                    add("AD")
                    notifyItemInserted(dataList.size - 1)
                }
            }
        }
    }

    fun hideRvAd() {
        // The state only changes on a real transition. Every "AD" slot is refreshed.
        if (!hideAd) {
            hideAd = true
            dataList.forEachIndexed { index, item -> if (item == "AD") notifyItemChanged(index) }
        }
    }

    /**
     * Undoes hideRvAd: each "AD" row is rebound, and with hideAd false the bind makes it visible
     * and loads a banner again.
     */
    fun showRvAd() {
        if (hideAd) {
            hideAd = false
            dataList.forEachIndexed { index, item -> if (item == "AD") notifyItemChanged(index) }
        }
    }
}
