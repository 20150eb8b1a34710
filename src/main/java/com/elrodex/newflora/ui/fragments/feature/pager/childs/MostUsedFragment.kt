package com.elrodex.newflora.ui.fragments.feature.pager.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.elrodex.garden.photoframe.databinding.FragmentMostUsedBinding
import com.elrodex.newflora.ui.fragments.common.TagsRVAdapter
import com.elrodex.newflora.ui.fragments.common.showFrameGrid
import com.project.common.datastore.FrameDataStore
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/**
 * One featured tab (page [page] of the featured screen): its tags as multi-select chips and the
 * frames of the chosen tags (of all, when none is chosen) in the featured grid. [classId] is the
 * tab's id in its Hilt base.
 */
open class MostUsedFragment(private val page: Int = 1, classId: Int = 11) : Hilt_Fonts(classId) {
    lateinit var frameDataStore: FrameDataStore
    private val apiViewModel: ApiViewModel by activityViewModels()
    private var _binding: FragmentMostUsedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMostUsedBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        apiViewModel.featured.observe(viewLifecycleOwner) { response ->
            val binding = _binding ?: return@observe
            binding.noInternetContainer.isVisible = response is Response.Error
            val allTag = (response as? Response.Success)?.data?.allTags?.getOrNull(page) ?: return@observe
            val tags = allTag.tags.orEmpty().filterNotNull()
            lateinit var tagsAdapter: TagsRVAdapter
            fun showFrames() {
                val chosen = tagsAdapter.dataList.filter { it.mSelected }.map { it.tag }
                val frames = tags.filter { chosen.isEmpty() || it.title in chosen }
                    .flatMap { it.frames.orEmpty().filterNotNull() }.distinctBy { it.id }
                showFrameGrid(binding.mostUsedRv, frames, "featured", allTag.title)
            }
            tagsAdapter = TagsRVAdapter(tags.map { TagsRVAdapter.TagModel(it.title) }) { _, _ -> showFrames() }
            binding.mostUsedTagsRv.adapter = tagsAdapter
            showFrames()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
