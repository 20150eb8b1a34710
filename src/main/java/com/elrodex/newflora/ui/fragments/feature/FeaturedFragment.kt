package com.elrodex.newflora.ui.fragments.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.FragmentFeaturedBinding
import com.elrodex.newflora.ui.fragments.feature.pager.childs.ForYouFragment
import com.elrodex.newflora.ui.fragments.feature.pager.childs.MostUsedFragment
import com.elrodex.newflora.ui.fragments.feature.pager.childs.TodaySpecialFragment
import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayoutMediator
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/** Featured: a tab for each of the featured screen's tags (For you, Most used, Today special). */
class FeaturedFragment : Hilt_Fonts(9) {
    private val apiViewModel: ApiViewModel by activityViewModels()
    private var _binding: FragmentFeaturedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFeaturedBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding ?: return
        binding.proBtn.isVisible = !Constants.isProVersion()
        binding.searchEdtv.setOnClickListener { findNavController().navigate(R.id.searchFragment) }
        binding.featuredPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> ForYouFragment()
                1 -> MostUsedFragment()
                else -> TodaySpecialFragment()
            }
        }
        apiViewModel.featured.observe(viewLifecycleOwner) { response ->
            binding.loadingView.isVisible = response is Response.Loading
            binding.noResultFoundTv.isVisible = response is Response.Error
            val allTags = (response as? Response.Success)?.data?.allTags ?: return@observe
            TabLayoutMediator(binding.featuredTabLayout, binding.featuredPager) { tab, position ->
                tab.text = allTags.getOrNull(position)?.title
            }.attach()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
