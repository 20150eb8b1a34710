/*
 * Shows one row of home-screen frames, each cell a third of the screen wide. Each cell loads its
 * thumbnail with Glide and carries a pro or rewarded badge unless the user has the pro version.
 * Taps pass the bound frame back through onClick.
 */
package com.elrodex.newflora.ui.fragments.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.FeatureItemviewBinding
import com.elrodex.newflora.GetHomeScreenOnlineDataQuery
import com.example.inapp.helpers.Constants
import com.project.common.utils.enums.PurchaseTag
import com.project.common.utils.setOnSingleClickListener

/** The frames of one home-screen category, in a row, with their pro or rewarded badge. */
class HomeNestedRVAdapter(
    val dataList: List<InnerFrameModel>,
    val onClick: (GetHomeScreenOnlineDataQuery.Frame) -> Unit,
) : RecyclerView.Adapter<HomeNestedRVAdapter.FrameViewHolder>() {

    /**
     * Mutable holder for one frame. The adapter reads it through getFrame at bind time, so a frame
     * swapped in with setFrame only shows once that position is bound again.
     */
    @Keep
    class InnerFrameModel(frame: GetHomeScreenOnlineDataQuery.Frame) {
        private var frame: GetHomeScreenOnlineDataQuery.Frame = frame
        fun getFrame(): GetHomeScreenOnlineDataQuery.Frame {
            return frame
        }

        fun setFrame(frame: GetHomeScreenOnlineDataQuery.Frame) {
            this.frame = frame
        }
    }

    class FrameViewHolder(val binding: FeatureItemviewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FrameViewHolder(
        FeatureItemviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            /**
             * Each cell's width is fixed to a third of the display width. For example, a 1080 px
             * display gives 360 px per cell, so three cells span the screen.
             */
            root.layoutParams.width = parent.resources.displayMetrics.widthPixels / 3
        })

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        val frame = dataList[position].getFrame()
        holder.binding.apply {
            // A null baseUrl leaves thumb alone as the URL to load.
            Glide.with(mPhotoFrameIv).load((frame.baseUrl ?: "") + frame.thumb)
                .placeholder(R.drawable.frame_placeholder_portrait).into(mPhotoFrameIv)
            favouriteIv.visibility = View.GONE
            val tags = frame.tags ?: ""
            // Visibility is reset on every bind because holders are recycled and an earlier bind
            // may have hidden the badge. Pro is checked first, so a pro user never sees a badge,
            // and a frame tagged both PRO and REWARDED shows the pro badge.
            purchaseTagIv.visibility = View.VISIBLE
            when {
                Constants.isProVersion() -> purchaseTagIv.visibility = View.GONE
                tags.contains(PurchaseTag.PRO.tag) -> purchaseTagIv.setImageResource(R.drawable.ic_pro_tag)
                tags.contains(PurchaseTag.REWARDED.tag) -> purchaseTagIv.setImageResource(R.drawable.ic_rewarded_tag)
                else -> purchaseTagIv.visibility = View.GONE
            }
            // The click handler captures the frame of this bind, not the position.
            root.setOnSingleClickListener { onClick(frame) }
        }
    }
}
