package com.elrodex.newflora.ui.fragments.search

import androidx.recyclerview.widget.RecyclerView
import com.elrodex.newflora.GetSearchFramesQuery

/** A tap on a search result, with its purchase tag ("Free" when it is free to use). */
interface SearchFrameFragmentListener {
    fun onPackClick(frame: GetSearchFramesQuery.Search, position: Int, purchaseTag: String, recyclerView: RecyclerView)
}
