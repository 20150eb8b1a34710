/*
 * Writes currentLastStateAdjust into lastFilterStateForAdjustCurrent at imagesIndex, either
 * replacing an existing entry or growing the list to reach it. When currentLastStateAdjust is
 * null, the list is left unchanged, but the callback still runs on the main thread. With
 * doUpdateOnMainOrTickClick, the current list then replaces lastFilterStateForAdjust, and a
 * notification follows.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.data.model.AdjustLastStatesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterAndAdjustmentViewModel.updateStatesAdjust(
    imagesIndex: Int,
    myCallback: (Boolean) -> Unit,
    doUpdateOnMainOrTickClick: Boolean
) {
    // The first two branches do the same in-place replacement, one for index 0 and one for any
    // other in-range index.
    if (imagesIndex < lastFilterStateForAdjustCurrent.size && imagesIndex == 0) {

        currentLastStateAdjust?.let {

            lastFilterStateForAdjustCurrent[imagesIndex] =
                it
        }
    } else if (imagesIndex < lastFilterStateForAdjustCurrent.size &&  imagesIndex >= 0) {
        currentLastStateAdjust?.let {
            lastFilterStateForAdjustCurrent[imagesIndex] =
                it
        }
    } else {
        currentLastStateAdjust?.let {
            // An index equal to the size is appended directly.
            if (imagesIndex - lastFilterStateForAdjustCurrent.size == 0)
                lastFilterStateForAdjustCurrent.add(
                    it
                )
            else {
                if (lastFilterStateForAdjustCurrent.size <= imagesIndex)
                    // The list is padded with default models up to the index; for example, with a
                    // size of 2 and an index of 4, defaults go to 2 and 3 and the state goes to 4.
                    // A negative index fails the size check, so nothing is added.
                    for (j in lastFilterStateForAdjustCurrent.size..imagesIndex) {
                        if (j == imagesIndex)
                            lastFilterStateForAdjustCurrent.add(
                                it
                            )
                        else
                            lastFilterStateForAdjustCurrent.add(
                                AdjustLastStatesModel()
                            )
                    }
            }
        }
    }


    withContext(Dispatchers.Main) {
        addToPreviousStatesAdjustCallback(
            myCallback
        )
    }

    if (doUpdateOnMainOrTickClick) {
        // clear followed by addAll puts the same entry objects in both lists.
        lastFilterStateForAdjust.clear()
        lastFilterStateForAdjust.addAll(lastFilterStateForAdjustCurrent)
        withContext(Dispatchers.Main) {
            notifyAdjustStatesUpdated()
        }
    }


}
