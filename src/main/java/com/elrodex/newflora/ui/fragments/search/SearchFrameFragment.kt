/*
 * Reads the searched word from the navigation arguments, shows it as the title, and observes
 * ApiViewModel.searchFrames(option) until the view goes. Each finished response refills the
 * adapter's own list in place. Taps come back through the SearchFrameFragmentListener method,
 * which wraps the result in a FrameObject and hands it to MainActivity.eventForCategoryClick.
 */
package com.elrodex.newflora.ui.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetSearchFramesQuery
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.search.adapter.SearchFrameRecyclerAdapter
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/** The frames whose tags match the searched word (option); a tap opens one in its editor. */
class SearchFrameFragment : Hilt_Fonts(20), SearchFrameFragmentListener {
    private val apiViewModel: ApiViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_frame, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments.
        val option = SearchFrameFragmentArgs.fromBundle(requireArguments()).option
        view.findViewById<TextView>(R.id.title_name_tv)!!.text = option
        view.findViewById<View>(R.id.home_up_btn)!!.setOnClickListener { findNavController().navigateUp() }
        val results = SearchFrameRecyclerAdapter(this)
        view.findViewById<RecyclerView>(R.id.search_frame_rv)!!.adapter = results
        apiViewModel.searchFrames(option).observe(viewLifecycleOwner) { response ->
            if (response is Response.Loading) return@observe
            // An error, or a success with no search list, becomes an empty list and shows the
            // no-result text.
            val found = (response as? Response.Success)?.data?.search.orEmpty()
            view.findViewById<View>(R.id.no_result_found_tv)!!.isVisible = found.isEmpty()
            // The adapter owns myList, so it is cleared and refilled in place;
            // notifyDataSetChanged then redraws every row.
            results.myList.clear()
            results.myList.addAll(found)
            results.notifyDataSetChanged()
        }
    }

    /**
     * Null text fields of the result become empty strings. The safe cast skips the whole call when
     * the host is not MainActivity.
     */
    override fun onPackClick(frame: GetSearchFramesQuery.Search, position: Int, purchaseTag: String, recyclerView: RecyclerView) {
        (activity as? MainActivity)?.eventForCategoryClick(FrameObject(
            id = frame.id.toInt(), name = frame.title, screenName = "search", tags = frame.tags ?: "",
            baseUrl = frame.baseUrl ?: "", thumb = frame.thumb ?: "", thumbtype = frame.thumbtype ?: "",
            frameBody = frame, from = "search",
        ))
    }
}
