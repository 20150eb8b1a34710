/*
 * Lists search suggestion words and colours the first case-insensitive occurrence of subString in
 * each. A click records the word as recent, reports a category event when the host is
 * MainActivity, and navigates to the frame search screen with the word as its option. addList
 * replaces the whole list at once. subString is only read when a row binds, so rows already bound
 * keep their old highlight until they are rebound.
 */
package com.elrodex.newflora.ui.fragments.search.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.common.utils.getEventCategoryName
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.search.SearchFragmentDirections
import com.elrodex.newflora.ui.fragments.search.SearchFragmentListener
import com.elrodex.newflora.utils.navigateFragment
import com.project.common.utils.setOnSingleClickListener

class SearchRecyclerAdapter(val listener: SearchFragmentListener) :
    RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val search: TextView = view.findViewById<TextView>(R.id.search)!!
    }

    val myList = ArrayList<String>()
    /**
     * An empty query matches at index 0 and yields a zero-length span, so nothing is coloured.
     */
    var subString = ""

    fun addList(newMediaList: List<String>) {
        // The old size is taken before clearing, so all old rows are announced as removed and all
        // new ones as inserted. For example, 5 old and 3 new words notify removal of positions 0
        // to 4, then insertion of positions 0 to 2.
        val actualSize = myList.size
        myList.clear()
        myList.addAll(newMediaList)
        notifyItemRangeRemoved(0, actualSize)
        notifyItemRangeInserted(0, newMediaList.size)
    }

    fun highlightSubstring(view: TextView, text: String) {
        try {
            val spannable = SpannableString(text)
            // Only the first match is coloured because the loop breaks after one span: subString
            // "ros" in "Roses rose" colours indices 0 to 2 only.
            var startIndex = text.indexOf(subString, ignoreCase = true)
            while (startIndex >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#696EFE")),
                    startIndex,
                    startIndex + subString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                break
            }
            view.text = spannable
        } catch (e: Exception) {
            // On failure the view keeps the plain text that onBindViewHolder set just before.
            Log.e("error", "highlightSubstring: ", e)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val listItem =
            LayoutInflater.from(parent.context).inflate(R.layout.search_recycler_item, parent, false)

        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int = myList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            if (position < myList.size && position >= 0) {
                runCatching {
                    // Plain text is set first, then highlightSubstring replaces it with the
                    // spanned copy.
                    search.text = myList[position]
                    highlightSubstring(search, myList[position])
                    itemView.setOnSingleClickListener {
                        if (position < myList.size && position >= 0) {
                            val searchWord = myList[position]
                            // The word is added to recents through the fragment's searchViewModel
                            // before navigating.
                            listener.fragment.searchViewModel.addToRecent(searchWord)
                            val activity = listener.fragment.activity
                            if (activity != null && activity is MainActivity) {
                                activity.eventForCategoryClick(
                                    FrameObject(
                                        categoryName = searchWord.getEventCategoryName(),
                                        from = "search",
                                        frameBody = searchWord
                                    )
                                )
                            }
                            // The search word becomes the "option" argument of the frame search
                            // screen.
                            listener.fragment.activity?.navigateFragment(
                                SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(
                                    searchWord
                                ),
                                R.id.searchFragment
                            )
                        }
                    }
                }
            }
        }
    }
}
