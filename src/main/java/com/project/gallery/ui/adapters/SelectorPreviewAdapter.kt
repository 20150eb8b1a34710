/*
 * Keeps the picked tiles in a list in the order they were added, and reports each insert or
 * removal to the RecyclerView, so only the changed row is rebound.
 */
package com.project.gallery.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.project.gallery.data.model.GalleryChildModel

/** The strip of picked images under the picker, in the order they were picked. */
class SelectorPreviewAdapter : RecyclerView.Adapter<SelectorPreviewAdapter.Holder>() {
    val items = ArrayList<GalleryChildModel>()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun addItem(model: GalleryChildModel) {
        // GalleryChildModel is a data class, so a tile with the same path and id counts as already
        // present and is not added a second time.
        if (model in items) return
        items.add(model)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(model: GalleryChildModel) {
        // Looks the tile up by equality, not identity. A tile that is not in the strip leaves it
        // unchanged.
        val index = items.indexOf(model)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_preview_item, parent, false) as ImageView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        // A built-in image (path "offline") loads its drawable id. Any other tile loads its path
        // or content URI string.
        Glide.with(holder.image).load(if (model.path == "offline") model.id else model.path).into(holder.image)
    }
}
