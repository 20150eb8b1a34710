/*
 * Observes the recents table of the main activity's database, and on each change shows the stored
 * frames in reverse DAO order in the shared frame grid, with an empty-state text when none remain.
 * The cast to MainActivity throws if another activity hosts this fragment.
 */
package com.elrodex.newflora.ui.fragments.mywork.pager.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.common.showFrameGrid
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.text.ui.fragment.Hilt_Fonts

/** The frames opened last, newest first, in the same grid as the browse screens. */
class RecentlyUsedFragment : Hilt_Fonts(17) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recently_used, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = view.findViewById<View>(R.id.no_result_found_tv)!!
        (requireActivity() as MainActivity).appDatabase.recentsDao().getAll().observe(viewLifecycleOwner) { recents ->
            val frames = recents.reversed().mapNotNull { FavouriteTypeConverter.fromJson(it.frame) }
            // Follows the parsed frames and not the raw rows, so rows that all fail to parse still
            // show the empty text.
            empty.isVisible = frames.isEmpty()
            showFrameGrid(view.findViewById<RecyclerView>(R.id.recently_used_rv)!!, frames, "recently_used", "Recently used")
        }
    }
}
