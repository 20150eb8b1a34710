/*
 * Cancels the filter on one image or on the first imagesIndexOrLimit images. Where lastFilterState
 * has an entry for an index, it reapplies that entry through setFilterWithOpacity. Where it has
 * none, it recomputes with a null filter through preConcatenation and then updates the image on
 * the main thread. For all images it also keeps lastFilterStateForCurrent in step with
 * lastFilterState. It removes current entries that have no saved counterpart only after the last
 * index. Every path that is not cut short ends with finishCancelFilter on the main thread.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel.Companion.getNewObj

import com.project.filter.data.model.FilterLastStatesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend  fun FilterAndAdjustmentViewModel.updateCancelFilterStates(
    scope: CoroutineScope,
    forAllImages: Boolean,
    imagesIndexOrLimit: Int,
    isCancelable: Boolean,
    myCallback: (Boolean) -> Unit,
) {
    if (!forAllImages) {
        // An index outside lastFilterState has nothing to reapply; for example, index 3 with a
        // size of 3 comes here.
        if (imagesIndexOrLimit >= lastFilterState.size || imagesIndexOrLimit < 0) {
            preConcatenation(
                null,
                imagesIndexOrLimit,
                false
            )

            withContext(Dispatchers.Main) {
                updateCancelFilterLiveData(
                    imagesIndexOrLimit,
                )
            }

        } else {
            val modelState = lastFilterState[imagesIndexOrLimit]
            setFilterWithOpacity(
                modelState,
                imagesIndexOrLimit
            )
        }
    } else {
        val itemsRemove = mutableListOf<FilterLastStatesModel>()
        for (i in 0 until imagesIndexOrLimit) {

            // Returning here skips both the deferred removals and finishCancelFilter, so
            // myCallback is never called for a cancelled scope.
            if (!scope.isActive)
                return
            if (i < lastFilterState.size) {
                val modelState = lastFilterState[i]
                setFilterWithOpacity(
                    modelState,
                    i
                )
                if (i < lastFilterStateForCurrent.size)
                // This stores the getNewObj result rather than the lastFilterState object itself.
                lastFilterStateForCurrent[i] =
                    lastFilterState[i].getNewObj()
            } else {
                if (i < lastFilterStateForCurrent.size)
                // The entry is only collected here; removing it now would shift later entries
                // while i still indexes the list.
                itemsRemove.add(lastFilterStateForCurrent[i])
                preConcatenation(
                    null,
                    i,
                    false
                )

                withContext(Dispatchers.Main) {
                    cancelFilterForImage(
                        i,
                    )
                }
            }

            // If imagesIndexOrLimit is zero, the loop never runs and nothing is removed.
            if (i == imagesIndexOrLimit - 1) {
                for (item in itemsRemove) {
                    lastFilterStateForCurrent.remove(item)
                }
            }

        }
    }
    withContext(Dispatchers.Main) {
        finishCancelFilter(isCancelable, myCallback)
    }

}
