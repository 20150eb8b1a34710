/*
 * Turns each Response from the filters query into UI work. Loading shows the shimmer, and Success
 * stores the query data in ConstantsCommon and sends a GetFilters intent. Error hides the shimmer
 * and shows a snackbar.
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

internal class FilterOnViewCreatedFirstHandler(
    private val filter: Filter
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (val state = it as Response<*>) {
            is Response.Loading -> {
                filter.binding.seekBar.visibility = View.VISIBLE
                filter.binding.seekBar.startShimmer()
            }

            is Response.Success -> {
                // Success leaves the shimmer running; sending the intent is a suspend call, so it
                // is launched on Dispatchers.IO in the fragment's lifecycleScope.
                ConstantsCommon.setFilterList(state.data as GetFiltersQuery.Data?)
                filter.lifecycleScope.launch(Dispatchers.IO) {
                    filter.filterViewModel.filterIntent.send(FilterIntent.GetFilters)
                }

            }

            is Response.Error -> {
                filter.binding.seekBar.visibility = View.GONE
                filter.binding.seekBar.stopShimmer()
                // Without a context, no snackbar is shown.
                filter.context?.let { context ->
                    context.createOrShowSnackBar(filter.binding.root, "Something went wrong")
                }
            }
        }
    }
}
