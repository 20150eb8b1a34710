/*
 * Reads the previous state from the view model on the caller's dispatcher, then switches to the
 * main dispatcher to apply it.
 */
package com.project.filter.ui.main.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadLastStateLambda(
    private val filter: Filter,
    private val imagePath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val lastStateObj = filter.filterAndAdjustmentViewModel.addAllPreviousState(
            when (filter.forAllImages) {
                // In all-images mode the last image index is used, e.g. 4 images give index 3.
                true -> filter.allImagesCount - 1
                else -> filter.imagesIndexOrLimit
            }
        )
        withContext(Dispatchers.Main) {
            ApplyLastStateLambda(
                lastStateObj, filter,
                imagePath
            )
                .invoke(this)
        }
    }
}
