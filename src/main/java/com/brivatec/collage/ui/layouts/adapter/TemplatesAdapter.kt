/*
 * Shows collage templates in a RecyclerView. Each entry is drawn either as a live CollageLayout
 * preview or as a TemplateItem image that Glide loads from a URL, a drawable id, an asset or a
 * file path. The adapter keeps the selected index itself. A tap calls onItemClick with the
 * position, the entry and a theme number, and the highlight moves to the new row only when that
 * callback returns true. isFirstRun makes the first bound CollageLayout row report itself once
 * through onItemClick, without moving the highlight.
 */
package com.brivatec.collage.ui.layouts.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.templates.slants.NumberSlantLayout
import com.brivatec.collage.templates.straights.NumberStraightLayout
import com.brivatec.collage.ui.models.CollageTemplates
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.CollageTemplateItemBinding
import com.project.common.utils.setOnSingleClickListener
import java.io.File

class TemplatesAdapter(
    private val dataListLayout: ArrayList<CollageTemplates>,
    private var isFirstRun: Boolean,
    private var selectedPosition: Int,
    private val onItemClick: (
        position: Int, data: CollageTemplates, theme: Int
    ) -> Boolean,

    ) :
    RecyclerView.Adapter<ViewHolder>() {


    class CollageTemplateViewHolder(val binding: CollageTemplateItemBinding) :
        ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CollageTemplateViewHolder(
            CollageTemplateItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataListLayout.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataListLayout[position]
        // The cast holds because onCreateViewHolder only ever makes CollageTemplateViewHolder.
        holder as CollageTemplateViewHolder

        // The card colour is set on every bind, because a recycled holder keeps the colour of the
        // row it showed before.
        holder.binding.templateCv.setCardBackgroundColor(
            ContextCompat.getColor(
                holder.binding.root.context, if (selectedPosition == position) {
                    R.color.selected_color
                } else {
                    R.color.editor_bar_clr
                }
            )
        )
        // A row whose templateList is neither type gets only the card colour and no click
        // listener.
        when (data.templateList) {
            is CollageLayout -> {

                holder.binding.contentIv.visibility = View.GONE
                holder.binding.collageTemplate.visibility = View.VISIBLE

                // The preview is drawn with inner and outer lines and with touch turned off, and
                // the row's own click listener handles taps.
                holder.binding.collageTemplate.setNeedDrawLine(true)
                holder.binding.collageTemplate.setNeedDrawOuterLine(true)
                holder.binding.collageTemplate.isTouchEnable = false
                holder.binding.collageTemplate.setCollageLayout(data.templateList)
                holder.itemView.setOnSingleClickListener {
                    if (selectedPosition != position) {
                        // Only NumberSlantLayout and NumberStraightLayout carry a theme, and any
                        // other CollageLayout sends 0.
                        val theme = when (data.templateList) {
                            is NumberSlantLayout -> {
                                data.templateList.theme
                            }

                            is NumberStraightLayout -> {
                                data.templateList.theme
                            }

                            else -> 0
                        }
                        if (onItemClick(position, data, theme)) {
                            // The old row is notified before selectedPosition is overwritten,
                            // since its index is lost after that. Moving from 2 to 5 rebinds row 2
                            // with editor_bar_clr and row 5 with selected_color.
                            notifyItemChanged(selectedPosition)
                            selectedPosition = position
                            notifyItemChanged(position)
                        }
                    }
                }

                // Select the initial template once on first bind
                if (isFirstRun) {
                    // The flag is cleared first, so only one bind reports. The callback's result
                    // is ignored and selectedPosition stays as given, so the highlight does not
                    // follow this call.
                    isFirstRun = false
                    val theme = when (data.templateList) {
                        is NumberSlantLayout -> {
                            data.templateList.theme
                        }

                        is NumberStraightLayout -> {
                            data.templateList.theme
                        }

                        else -> 0
                    }
                    onItemClick(position, data, theme)
                }
            }

            is TemplateItem -> {

                holder.binding.contentIv.visibility = View.VISIBLE
                holder.binding.collageTemplate.visibility = View.GONE
                val context = holder.binding.root.context
                val path: String? = data.templateList.preview
                path?.let {
                    // Only previews longer than one character are loaded, and a null or shorter
                    // preview leaves contentIv as it was.
                    if (it.length > 1) {
                        if (it.startsWith("http://") || it.startsWith("https://")) {
                            Glide.with(context).load(it)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.binding.contentIv)
                        } else if (it.startsWith("drawable://")) {
                            try {
                                val drawableId =
                                    it.substring("drawable://".length).toInt()
                                Glide.with(context).load(drawableId).into(holder.binding.contentIv)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (it.startsWith("assets://")) {
                            val assetName = it.substring("assets://".length)
                            // A fresh time-based signature on each bind gives Glide a new cache
                            // key, so the asset is loaded again instead of being served from the
                            // cache.
                            Glide.with(context).asDrawable().load(
                                Uri.parse(
                                    "file:///android_asset/".plus(
                                        assetName
                                    )
                                )
                            )
                                .signature(ObjectKey(System.currentTimeMillis().toString())).into(
                                    holder.binding.contentIv
                                )
                        } else {
                            // Any other string is taken as a local file path.
                            val file = File(it)
                            Glide.with(context).asDrawable().load(file).into(holder.binding.contentIv)
                        }
                    }
                }
                holder.itemView.setOnSingleClickListener {
                    if (selectedPosition != position) {
                        // TemplateItem rows always send theme 0.
                        if (onItemClick(position, data, 0)) {
                            notifyItemChanged(selectedPosition)
                            selectedPosition = position
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }
}
