/*
 * On reset, a free pack sends a tick update to the view model; any other tag shows a premium
 * snackbar.
 */
package com.project.filter.ui.main.fragment

import com.project.common.utils.createOrShowSnackBar

internal class ResetClickLambda(private val filter: Filter) : () -> Unit {
    override fun invoke() {
        if (filter.binding.resetImg.tag == "free") {
            filter.filterAndAdjustmentViewModel.updateTick(
                when (filter.forAllImages) {
                    // In all-images mode the full image count is passed, together with the
                    // forAllImages flag.
                    true -> filter.allImagesCount
                    else -> filter.imagesIndexOrLimit
                },
                filter.forAllImages
            )

        } else {
            // A detached fragment shows nothing.
            filter.context?.let {
                it.createOrShowSnackBar(
                    filter.binding.rootView,
                    "Premium Filter"
                )
            }

        }
    }
}
