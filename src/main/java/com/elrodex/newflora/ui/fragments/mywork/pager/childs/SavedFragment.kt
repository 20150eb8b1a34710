/*
 * Shows the image Uris listed by MyWorkViewModel as a grid of Glide thumbnails. The list is asked
 * for again in every onResume, so images saved while the screen was away appear on return. Each
 * emitted list replaces the adapter with a new one over that list.
 */
package com.elrodex.newflora.ui.fragments.mywork.pager.childs

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.ItemMyWorkBinding
import com.elrodex.newflora.ui.fragments.mywork.MyWorkViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/** The images this app saved under Pictures/<folder name>, newest first. */
class SavedFragment : Hilt_Fonts(18) {
    /**
     * Scoped to this fragment, so its list is not shared with other screens and starts empty for
     * each new fragment.
     */
    private val myWorkViewModel: MyWorkViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = view.findViewById<View>(R.id.no_result_found_tv)!!
        // Each emission gets a new adapter, so a changed list needs no in-place update.
        myWorkViewModel._imageList.observe(viewLifecycleOwner) { images ->
            empty.isVisible = images.isEmpty()
            view.findViewById<RecyclerView>(R.id.saved_rv)!!.adapter = SavedImagesAdapter(images)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so the observer is already attached when the first list
        // is posted.
        myWorkViewModel.getImages(requireContext())
    }

    /**
     * Keeps the list it is given and never changes it; a new list means a new adapter.
     */
    private class SavedImagesAdapter(val images: List<Uri>) : RecyclerView.Adapter<SavedImagesAdapter.Holder>() {
        class Holder(val binding: ItemMyWorkBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemMyWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = images.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Glide.with(view) ties the load to that view's lifecycle, and into() on a reused
            // holder cancels its earlier load; the placeholder shows until the image arrives.
            Glide.with(holder.binding.imageView).load(images[position]).placeholder(R.drawable.frame_placeholder_portrait).into(holder.binding.imageView)
        }
    }
}
