/*
 * Restores a saved filter state on the Filter screen, but only while the scope is still active. It
 * selects the saved pack, sets the opacity controls and rebuilds the effects adapter. It writes
 * views and view-model state directly, so it runs under LoadLastStateLambda's main-dispatcher
 * context.
 */
package com.project.filter.ui.main.fragment

import android.view.View
import com.project.filter.data.model.FilterLastStatesModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ApplyLastStateLambda(
    private val lastStateObj: FilterLastStatesModel,
    private val filter: Filter,
    private val imagePath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (scope.isActive) {
            lastStateObj.let {
                // Position 0 means no pack. With 5 filters, positions 1 to 4 select a pack, while
                // 0 or 5 keep the earlier lastSelectedPack.
                if (it.position < filter.filterViewModel.allFiltersList.size)
                    if (it.position > 0) {
                        filter.lastSelectedPack =
                            filter.filterViewModel.allFiltersList[it.position]
                        filter.lastSelectedPack?.positionInList = it.position
                    }
                filter.binding.tickImg.value = it.opacityValue
                filter.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                    SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
                filter.binding.seekBarLayout.visibility =
                    View.VISIBLE.takeIf { _ -> it.position > 0 } ?: View.GONE
                filter.binding.categoryName.text = "${it.opacityValue.toInt()}"
                filter.recyclerAdapter = EffectsPacksAdapter(
                    it.position,
                    imagePath,
                    filter

                )
                // The new adapter's list is filled from allFiltersList before it is attached to
                // the recycler.
                filter.recyclerAdapter?.myList?.addAll(filter.filterViewModel.allFiltersList)
                filter.binding.adjustCatRecycler.adapter = filter.recyclerAdapter
            }
        }
    }
}
