package com.elrodex.newflora.ui.fragments.frames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.elrodex.garden.photoframe.databinding.FragmentFramesBinding
import com.elrodex.newflora.ui.fragments.common.showMenu
import com.example.inapp.helpers.Constants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.text.ui.fragment.Hilt_Fonts

/** The frames of one main-screen menu (main_screen_menu), opened on its sub menu (sub_screen_menu). */
class FramesFragment : Hilt_Fonts(13) {
    private val apiViewModel: ApiViewModel by activityViewModels()
    private var _binding: FragmentFramesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFramesBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = FramesFragmentArgs.fromBundle(requireArguments())
        val binding = _binding ?: return
        binding.titleNameTv.text = args.subScreenMenu
        binding.proBtn.isVisible = !Constants.isProVersion()
        binding.homeUpBtn.setOnClickListener { findNavController().navigateUp() }
        apiViewModel.mainScreen.observe(viewLifecycleOwner) { response ->
            binding.loadingView.isVisible = response is Response.Loading
            binding.noResultFoundTv.isVisible = response is Response.Error
            val menus = (response as? Response.Success)?.data?.childCategories ?: return@observe
            showMenu(menus.find { it.title == args.mainScreenMenu }, binding.categoryTagsRv, binding.framesRv, "frames", args.subScreenMenu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
