/*
 * Writes currentLastStateFilter into lastFilterStateForCurrent, either for every index below
 * imagesIndexOrLimit or for the single index imagesIndexOrLimit. In the all-images case, each
 * index gets its own getNewObj result, and the loop stops as soon as filterJob is no longer
 * active. In the single case, the same object is stored, and the list is padded with default
 * models when the index lies past its end. On the main thread, notifyFilterStatesUpdated runs
 * first when requested, and notifyFilterCallback runs in every case.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel.Companion.getNewObj

import com.project.filter.data.model.FilterLastStatesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterAndAdjustmentViewModel.updateStatesFilter(
    imagesIndexOrLimit: Int,
    forAllImages: Boolean,
    myCallback: (Boolean) -> Unit,
    doUpdateOnMainOrTickClick: Boolean
) {
    if (forAllImages) {
        for (i in 0 until imagesIndexOrLimit) {
            // A null or finished filterJob breaks the loop, which leaves later indices untouched;
            // the notifications below still run.
            if (filterJob?.isActive == true) {
                currentLastStateFilter?.let {
                    val newObj = it.getNewObj()
                    // Appending puts the entry at index i, because every earlier index was either
                    // already present or appended in turn. This holds only while
                    // currentLastStateFilter is non-null; when it is null, nothing is added at
                    // all.
                    if (i < lastFilterStateForCurrent.size) {
                        lastFilterStateForCurrent[i] =
                            newObj
                    } else {
                        lastFilterStateForCurrent.add(
                            newObj
                        )
                    }
                }
            } else {
                break
            }
        }
    } else {
        if (imagesIndexOrLimit < lastFilterStateForCurrent.size && imagesIndexOrLimit >= 0) {
            currentLastStateFilter?.let {
                lastFilterStateForCurrent[imagesIndexOrLimit] =
             it

            }
        } else {
            currentLastStateFilter?.let {

                if (imagesIndexOrLimit - lastFilterStateForCurrent.size == 0)
                    lastFilterStateForCurrent.add(
                      it
                    )
                else {
                    if (lastFilterStateForCurrent.size <= imagesIndexOrLimit)
                        // For example, with a size of 1 and an index of 3, defaults go to 1 and 2
                        // and the state goes to 3.
                        for (j in lastFilterStateForCurrent.size..imagesIndexOrLimit) {
                            if (j == imagesIndexOrLimit)
                                lastFilterStateForCurrent.add(
                               it
                                )
                            else
                                lastFilterStateForCurrent.add(
                                    FilterLastStatesModel()
                                )
                        }
                }
            }
        }
    }

    if (doUpdateOnMainOrTickClick) {
        withContext(Dispatchers.Main) {
            notifyFilterStatesUpdated()
        }
    }
    withContext(Dispatchers.Main) {
        notifyFilterCallback(
            callback = myCallback
        )
    }

}
