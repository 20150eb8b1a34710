package com.elrodex.newflora.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.floranew.MainScreenNavigationDirections
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.home.adapter.HomeNestedRVAdapter
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.setOnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/**
 * Home: each category of the home screens with a row of its frames. A frame opens in its editor;
 * a category title opens the full list of that category.
 */
class HomeFragmentFlora : Hilt_Fonts(14) {
    private val apiViewModel: ApiViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_flora, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categories = view.findViewById<LinearLayout>(R.id.home_categories)!!
        val offline = !requireContext().isNetworkAvailable()
        apiViewModel.home.observe(viewLifecycleOwner) { response ->
            val screens = (response as? Response.Success)?.data?.screens ?: return@observe
            categories.removeAllViews()
            screens.flatMap { it.categories.orEmpty() }.forEach { category ->
                val row = layoutInflater.inflate(R.layout.home_category_item, categories, false)
                row.findViewById<TextView>(R.id.category_title_tv)!!.apply {
                    text = category.title
                    setOnSingleClickListener {
                        findNavController().navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment("Frames", category.title))
                    }
                }
                row.findViewById<RecyclerView>(R.id.home_frames_rv)!!.adapter =
                    HomeNestedRVAdapter(category.frames.orEmpty().map { HomeNestedRVAdapter.InnerFrameModel(it) }) { frame ->
                        (activity as? MainActivity)?.eventForCategoryClick(FrameObject(
                            id = frame.id, name = frame.title, screenName = "home", categoryName = category.title,
                            tags = frame.tags ?: "", baseUrl = frame.baseUrl ?: "", thumb = frame.thumb,
                            thumbtype = frame.thumbtype, frameBody = frame, from = "home", isFromHomeOffline = offline,
                        ))
                    }
                categories.addView(row)
            }
        }
    }
}
