/*
 * Leaves all-images mode, then updates states for the current image only, passing
 * UpdateLastStateLambda the index read beforehand.
 */
package com.project.filter.ui.main.fragment

internal class UpdateAllStatesLambda(private val filter: Filter) : (Boolean) -> Unit {
    override fun invoke(isAutoApplied: Boolean) {
        filter.fromChecked = false
        filter.forAllImages = false
        val originalPosition = filter.imagesIndexOrLimit
        filter.filterAndAdjustmentViewModel.updateStatesOrAddPreviousFilter(
            filter.forAllImages,
            when (filter.forAllImages) {
                true -> filter.allImagesCount
                else -> filter.imagesIndexOrLimit
            },
            false,
            UpdateLastStateLambda(filter, originalPosition, "")
        )
    }
}
