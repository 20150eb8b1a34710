/*
 * Restores an image after an adjust is cancelled. It picks a ColorMatrix, hands it on the main
 * thread to updateCancelAdjustImage or updateCancelAdjustFilter, and then calls
 * updateCancelAdjustDone on every path. Saved adjust values take priority over the saved filter
 * matrix, and an identity ColorMatrix is used when neither exists.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This function update the cancel adjusted filter
 *
 * **/
internal suspend fun FilterAndAdjustmentViewModel.updateCancelAdjust(imageIndexNumber: Int) {
    // An index outside lastFilterStateForAdjust takes the updateCancelAdjustFilter path instead of
    // the image path.
    if (imageIndexNumber < lastFilterStateForAdjust.size && imageIndexNumber >= 0) {
        // Empty finalValues means no adjust was saved, so the filter matrix from lastFilterState
        // is used instead. If that index is missing or its matrix is null, identity is used.
        if (lastFilterStateForAdjust[imageIndexNumber].finalValues.isEmpty()) {
            if (imageIndexNumber < lastFilterState.size)
                withContext(Dispatchers.Main) {
                    updateCancelAdjustImage(
                        lastFilterState[imageIndexNumber].filterMatrix ?: ColorMatrix(),
                        imageIndexNumber
                    )
                }
            else
                withContext(Dispatchers.Main) {
                    updateCancelAdjustImage(ColorMatrix(), imageIndexNumber)
                }

        } else {
            withContext(Dispatchers.Main) {
                updateCancelAdjustImage(
                    ColorMatrix(lastFilterStateForAdjust[imageIndexNumber].finalValues),
                    imageIndexNumber
                )
            }
        }
    } else {
        if (imageIndexNumber < lastFilterState.size && imageIndexNumber >= 0)
            withContext(Dispatchers.Main) {
                updateCancelAdjustFilter(
                    lastFilterState[imageIndexNumber].filterMatrix ?: ColorMatrix(),
                    imageIndexNumber
                )
            }
        else
            withContext(Dispatchers.Main) {
                updateCancelAdjustFilter(
                    ColorMatrix(),
                    imageIndexNumber
                )
            }
    }

    withContext(Dispatchers.Main) {
        updateCancelAdjustDone()
    }

}
