/*
 * Observes the activity-shared ApiViewModel.mainScreen. Loading shows the spinner and an error
 * shows the no-result text. A success finds the child category whose title equals menu and passes
 * it to showMenu with the chip list and the frame grid. Subclasses reuse all of it by passing
 * another title and id, as TemplatesFragment does. The banner is set up again in each onResume,
 * and the binding lives between onCreateView and onDestroyView.
 */
package com.elrodex.newflora.ui.fragments.styles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.elrodex.garden.photoframe.databinding.FragmentStylesBinding
import com.elrodex.newflora.ui.fragments.common.showMenu
import com.example.ads.admobs.utils.onResumeBanner
import com.project.common.datastore.FrameDataStore
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/**
 * The main-screen menu [menu]: its sub menus as chips and their frames, with a banner below.
 * [classId] is the menu's id in its Hilt base.
 */
open class StylesFragment(private val menu: String = "Styles", classId: Int = 21) : Hilt_Fonts(classId) {
    /**
     * Reading it before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var frameDataStore: FrameDataStore
    private val apiViewModel: ApiViewModel by activityViewModels()
    private var _binding: FragmentStylesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStylesBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding ?: return
        apiViewModel.mainScreen.observe(viewLifecycleOwner) { response ->
            binding.loadingView.isVisible = response is Response.Loading
            binding.noResultFoundTv.isVisible = response is Response.Error
            // A response without a success body stops here, so the lists already shown stay.
            val menus = (response as? Response.Success)?.data?.childCategories ?: return@observe
            // Matches the exact title; when none matches, showMenu gets null. The tag passed is
            // the lowercased title, so "Templates" gives "templates".
            showMenu(menus.find { it.title == menu }, binding.categoryListRv, binding.framesRv, menu.lowercase(), null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the view is gone, for the binding is then null.
        _binding?.apply {
            onResumeBanner(activity, adBannerContainer, crossBannerIv, bannerLayout.adContainer, bannerLayout.shimmerViewContainer, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
