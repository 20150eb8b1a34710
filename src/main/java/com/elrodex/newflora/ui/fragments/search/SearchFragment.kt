/*
 * Drives two lists. Suggestions: the tag titles from the activity-shared ApiViewModel's searchTags
 * are flattened into one distinct list, and suggest() filters them by the trimmed text without
 * regard to case. suggest() runs both when tags arrive and on each text change, so whichever comes
 * last sees the latest of the other. Recent searches come from SearchViewModel's recents, and each
 * change rebuilds that adapter. Their taps go back to the view model, which posts the new list.
 */
package com.elrodex.newflora.ui.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.GetSearchTagsQuery
import com.elrodex.newflora.ui.fragments.search.adapter.SearchRecyclerAdapter
import com.elrodex.newflora.utils.navigateFragment
import com.project.common.db_table.RecentSearchTable
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.setOnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/**
 * Search: the typed word's matching tags as suggestions, and the recent searches, each of which
 * opens its results; a recent search can be deleted, or all of them.
 */
class SearchFragment : Hilt_Fonts(19) {
    val searchViewModel: SearchViewModel by activityViewModels()
    private val apiViewModel: ApiViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val suggestions = SearchRecyclerAdapter(SearchFragmentListener(this))
        view.findViewById<RecyclerView>(R.id.search_rv)!!.adapter = suggestions
        // Captured by suggest(), and empty until the first successful tags response.
        var tags = emptyList<String>()
        val searchEdtv = view.findViewById<EditText>(R.id.search_edtv)!!
        fun suggest() {
            val word = searchEdtv.text.toString().trim()
            suggestions.subString = word
            // An empty word gives no suggestions. With tags [Rose, Red Rose, Tulip] and the word
            // "rose", the list is [Rose, Red Rose].
            suggestions.addList(if (word.isEmpty()) emptyList() else tags.filter { it.contains(word, ignoreCase = true) })
        }
        apiViewModel.searchTags.observe(viewLifecycleOwner) { response ->
            tags = (response as? Response.Success)?.data?.allTags.orEmpty().flatMap(::titles).distinct()
            suggest()
        }
        searchEdtv.doAfterTextChanged { suggest() }

        val recentsRv = view.findViewById<RecyclerView>(R.id.recent_rv)!!
        val recentsSection = view.findViewById<View>(R.id.recent_section)!!
        view.findViewById<View>(R.id.clear_all_tv)!!.setOnSingleClickListener { searchViewModel.deleteAllRecents() }
        // The whole recent section, clear-all included, is hidden while the list is empty.
        searchViewModel.recents.observe(viewLifecycleOwner) { recents ->
            recentsSection.isVisible = recents.isNotEmpty()
            recentsRv.adapter = RecentAdapter(recents)
        }
    }

    /**
     * Takes each child's title and then its own children's titles, two levels deep; the top tag's
     * own title is not taken. For children A (with A1 and A2) and B, it returns [A, A1, A2, B].
     */
    private fun titles(tag: GetSearchTagsQuery.AllTag): List<String> =
        tag.tags.orEmpty().flatMap { child -> listOf(child.title) + child.tags.orEmpty().map { it.title } }

    /** The recent searches: a tap searches the word again, the cross deletes it. */
    private inner class RecentAdapter(val recents: List<RecentSearchTable>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(R.layout.recent_search_item, parent, false)) {}

        override fun getItemCount() = recents.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each bind captures its own word, so the click lambdas act on the row they were bound
            // with.
            val word = recents[position].searchValue
            holder.itemView.findViewById<TextView>(R.id.recent_tv)!!.apply {
                text = word
                setOnSingleClickListener {
                    // Moves the word to the top of the recents before the results screen opens.
                    searchViewModel.addToRecent(word)
                    // The word becomes the result screen's option argument; nothing happens if the
                    // fragment is no longer attached to an activity.
                    activity?.navigateFragment(SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(word), R.id.searchFragment)
                }
            }
            // Deletes by the stored word, so every row with that word goes.
            holder.itemView.findViewById<ImageView>(R.id.delete_iv)!!.setOnSingleClickListener { searchViewModel.deleteRecent(word) }
        }
    }
}
