/*
 * Lists the backgrounds of one category from the shared ConstantsCommon.backgroundsList catalog,
 * picked by the "position" argument, and lets the user pick one or none. Picks go to the
 * activity-scoped CollageViewModel. The pick is written into currentCollageBordersModel, and an
 * UpdateCollageBG state is posted on its LiveData. The highlighted item comes from
 * lastStateCollageModel (the state the menu opened with).
 */
package com.brivatec.collage.ui.bg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.brivatec.collage.databinding.FragmentBgPackBinding
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.adapters.BackgroundAdapter
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.project.common.utils.ConstantsCommon
import com.elrodex.newflora.GetStickersQuery
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BGPacks : Hilt_BGPacks(0) {

    private var _binding: FragmentBgPackBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var recyclerAdapter: BackgroundAdapter? = null
    private val collageViewModel: CollageViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation and list loading run only while no binding is held; onDestroyView drops it,
        // so a view made again loads the list again.
        if (_binding == null) {
            _binding = FragmentBgPackBinding.inflate(inflater, container, false)
            // The adapter starts empty and is filled below once the category is found. The click
            // callbacks build the value from baseUrl, or an empty prefix when it is null, followed
            // by file. "None" stores an empty string.
            recyclerAdapter = BackgroundAdapter(
                emptyList(),
                selectedItem = collageViewModel.lastStateCollageModel?.collageBG ?: "",
                onItemClick = { sticker ->
                    collageViewModel.currentCollageBordersModel?.collageBG =
                        "${sticker?.baseUrl ?: ""}${sticker?.file}"
                    collageViewModel._collageUpdatesLiveData.postValue(
                        CollageMenuUpdateViewState.UpdateCollageBG(
                            "${sticker?.baseUrl ?: ""}${sticker?.file}"
                        )
                    )
                },
                onDisableClick = {
                    collageViewModel.currentCollageBordersModel?.collageBG = ""
                    collageViewModel._collageUpdatesLiveData.postValue(
                        CollageMenuUpdateViewState.UpdateCollageBG(
                            ""
                        )
                    )
                }
            )
            binding.recyclerView.adapter = recyclerAdapter

            // Load the stickers of the category at the given position, with a leading "none" entry
            arguments?.getInt("position")?.let { pos ->
                if ((ConstantsCommon.backgroundsList?.parentCategories?.size
                        ?: 0) > pos && pos >= 0
                ) {
                    ConstantsCommon.backgroundsList?.parentCategories?.get(
                        pos
                    )?.stickers?.let { list ->
                        binding.recyclerView.scrollToPosition(0)
                        recyclerAdapter?.let { adapter ->
                            val stickers = list.filterNotNull()
                            val listWithNone =
                                ArrayList<GetStickersQuery.Sticker?>(stickers)
                            listWithNone.add(0, null)

                            adapter.dataList = listWithNone.toList()
                            adapter.selectedItem =
                                collageViewModel.lastStateCollageModel?.collageBG ?: ""
                            // With a blank saved background, the "none" row at index 0 is
                            // highlighted.
                            adapter.selectZeroPosition =
                                adapter.selectedItem?.isBlank() ?: false
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter and drops the binding with the view.
        binding.recyclerView.adapter = null
        recyclerAdapter = null
        _binding = null
    }
}
