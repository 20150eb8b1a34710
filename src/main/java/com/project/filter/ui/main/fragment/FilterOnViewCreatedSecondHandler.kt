/*
 * Maps each Response of the filters query onto the fragment. Loading starts the shimmer, and
 * Success saves the query data in ConstantsCommon before asking the view model for filters. Error
 * stops the shimmer and shows a snackbar.
 */
package com.project.filter.ui.main.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.project.common.utils.createOrShowSnackBar
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.filter.ui.main.intent.FilterIntent
import com.elrodex.newflora.GetFiltersQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FilterOnViewCreatedSecondHandler(private val filter: Filter) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (val response = it as Response<*>) {
            is Response.Loading -> {
                filter.binding.seekBar.visibility = View.VISIBLE
                filter.binding.seekBar.startShimmer()
            }

            is Response.Success -> {

                // The nullable cast lets a null data value through; the shimmer is not stopped
                // here, and the intent is sent from a coroutine on Dispatchers.IO.
                ConstantsCommon.setFilterList(response.data as GetFiltersQuery.Data?)
                filter.lifecycleScope.launch(Dispatchers.IO) {
                    filter.filterViewModel.filterIntent.send(FilterIntent.GetFilters)
                }

            }

            is Response.Error -> {
                filter.binding.seekBar.visibility = View.GONE
                filter.binding.seekBar.stopShimmer()
                // The snackbar appears only while the fragment has a context.
                filter.context?.let { context ->
                    context.createOrShowSnackBar(filter.binding.root, "Something went wrong")
                }
            }
        }
    }
}
