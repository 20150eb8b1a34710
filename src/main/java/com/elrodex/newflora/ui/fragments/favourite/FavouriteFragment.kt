package com.elrodex.newflora.ui.fragments.favourite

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

/** The favourite frames, newest last; a heart tap removes one. */
class FavouriteFragment : Hilt_Fonts(8) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_favourite, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).appDatabase.favouriteDao().getAll().observe(viewLifecycleOwner) { favourites ->
            val saved = favourites.mapNotNull { it.frame }.toSet()
            val frames = saved.mapNotNull { FavouriteTypeConverter.fromJson(it) }.distinctBy { it.id }
            view.findViewById<View>(R.id.no_result_found_tv)!!.isVisible = frames.isEmpty()
            showFrameGrid(view.findViewById<RecyclerView>(R.id.favourite_rv)!!, frames, saved, "favourite", "Favourite")
        }
    }
}
