/*
 * Applies each FiltersViewState sent for the Filter fragment to its views and list adapter. After
 * handling a state, it writes Idle back to the view model's live data. Loading starts the seekBar
 * shimmer. Success and UpdateFilterObject stop the shimmer and fill the adapter list, either by
 * replacing it or by appending one item. UpdateFilterUI recolors the panel from color resources,
 * and RemovePro records the selected asset as rewarded and refreshes rows. Idle does nothing, so
 * the reset write does not start another round.
 */
package com.project.filter.ui.main.fragment

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.project.common.utils.getColorWithSafetyCheck
import com.project.filter.ui.main.viewstate.FiltersViewState
import com.elrodex.garden.photoframe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Because it is a plain (Any) -> Unit function, the fragment can pass it straight to an observe
 * call; any value that is not a FiltersViewState makes the cast below throw ClassCastException.
 */
internal class FilterObserveDataStateHandler(val filter: Filter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (val state = it as FiltersViewState) {

            is FiltersViewState.UpdateFilterUI -> {
                // Any exception thrown while recoloring is caught and dropped, so the Idle reset
                // after this block still runs.
                runCatching {
                    // Recoloring happens only while the view binding exists and the fragment has a
                    // context; otherwise the state is just reset.
                    if (filter._binding != null) {
                        filter.context?.let { context ->
                            filter.binding.adjustRootV.setBackgroundColor(
                                context.getColorWithSafetyCheck(
                                    R.color.editor_bar_clr
                                )
                            )
                            filter.binding.adjustCatRecycler.setBackgroundColor(
                                context.getColorWithSafetyCheck(
                                    R.color.drawer_surface_clr
                                )
                            )
                            filter.binding.resetImg.setColorFilter(
                                context.getColorWithSafetyCheck(
                                    R.color.selected_color
                                )
                            )
                            filter.binding.resetImg.imageTintList = ColorStateList.valueOf(
                                context.getColorWithSafetyCheck(
                                    R.color.selected_color
                                )
                            )

                            filter.binding.crossImg.imageTintList = ColorStateList.valueOf(
                                context.getColorWithSafetyCheck(
                                    R.color.btn_txt_clr
                                )
                            )
                            filter.binding.percentageTxt.setTextColor(
                                context.getColorWithSafetyCheck(
                                    R.color.tab_txt_clr
                                )
                            )
                            filter.binding.textView.setTextColor(
                                context.getColorWithSafetyCheck(
                                    R.color.tab_txt_clr
                                )
                            )
                            filter.binding.categoryName.setTextColor(
                                context.getColorWithSafetyCheck(
                                    R.color.tab_txt_clr
                                )
                            )
                            filter.binding.backgroundColorView.setBackgroundColor(
                                context.getColorWithSafetyCheck(R.color.drawer_surface_clr)
                            )
                            filter.binding.divL.setTextColor(
                                context.getColorWithSafetyCheck(
                                    R.color.tab_txt_clr
                                )
                            )

                            // Rebinds every row after the panel colors change.
                            filter.recyclerAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Writing Idle means that if this LiveData value is delivered again, for example
                // to a new observer, there is nothing to redo.
                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.UpdateFilterObject -> {
                filter.binding.seekBar.visibility = View.GONE
                filter.binding.seekBar.stopShimmer()
                // The new object is appended and only its row is announced: a list of 5 grows to 6
                // and notifyItemInserted(5) is sent.
                filter.recyclerAdapter?.let { adapter ->
                    adapter.myList?.add(state.obj)
                    adapter.myList?.let {
                        val newIndex = it.size - 1
                        filter.recyclerAdapter?.notifyItemInserted(newIndex)
                    }

                }

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.Success -> {
                filter.binding.seekBar.visibility = View.GONE
                filter.binding.seekBar.stopShimmer()
                // The list is rebuilt only when its size differs from allFiltersList; with equal
                // sizes the Success state changes no rows.
                filter.recyclerAdapter?.let { adapter ->
                    if (adapter.myList.size != filter.filterViewModel.allFiltersList.size) {
                        // restore the last selected pack
                        if (filter.lastSelectedPack == null) {
                            val lastState =
                                filter.filterAndAdjustmentViewModel.currentLastStateFilter
                            // A saved position is restored only when no pack is selected yet and
                            // the position lies in 1 until the list size: with 10 filters,
                            // position 3 selects allFiltersList[3], while 0 or 10 leaves
                            // lastSelectedPack null.
                            if (lastState != null && lastState.position < filter.filterViewModel.allFiltersList.size && lastState.position > 0) {
                                val item = filter.filterViewModel.allFiltersList[lastState.position]
                                filter.lastSelectedPack = item
                                item?.positionInList = lastState.position
                            }
                        }

                        val newData = state.list
                        // previousSize is read before clearing so the removal notice covers the
                        // old rows: with 4 old and 12 new items, rows 0-3 are reported removed and
                        // rows 0-11 inserted.
                        val previousSize = adapter.myList.size
                        // Clear the current list
                        adapter.myList.clear()
                        adapter.myList.addAll(newData)
                        adapter.notifyItemRangeRemoved(0, previousSize)
                        // Notify the adapter about the changes in the data set
                        adapter.notifyItemRangeInserted(0, newData.size)
                    }
                }

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.Loading -> {
                filter.binding.seekBar.visibility = View.VISIBLE
                filter.binding.seekBar.startShimmer()

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.RemovePro -> {
                filter.recyclerAdapter?.let { adapter ->
                    val newId = adapter.selectedId
                    // rewardedAssetList is reached through the Filter class, so the unlocked id is
                    // shared across Filter instances; the reset image tag becomes "free".
                    Filter.rewardedAssetList.add(newId)
                    filter.binding.resetImg.tag = "free"
                    // doAfterRewardPro runs on Dispatchers.IO inside the fragment's
                    // lifecycleScope, so it is cancelled with that scope.
                    filter.lifecycleScope.launch(Dispatchers.IO) {
                        filter.doAfterRewardPro(newId)
                    }
                }

                // With the pro version every row is rebound; otherwise only the last selected row
                // is, and a negative lastSelected skips the refresh.
                if (Constants.isProVersion()) {
                    filter.recyclerAdapter?.notifyDataSetChanged()
                } else {
                    filter.recyclerAdapter?.let { adapter ->
                        if (adapter.lastSelected >= 0) {
                            adapter.notifyItemChanged(adapter.lastSelected)
                        }
                    }
                }

                filter.filterViewModel._filtersLiveData.value = FiltersViewState.Idle
            }

            is FiltersViewState.Idle -> {}
        }
    }
}
