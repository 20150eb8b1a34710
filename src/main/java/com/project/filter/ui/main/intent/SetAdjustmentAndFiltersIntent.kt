/*
 * Requests that the filter and adjust view model can receive. Each carries the image index it acts
 * on, and GetLastStateAdjust also carries a callback that takes the changed adjustment indices and
 * the loaded state.
 */
package com.project.filter.ui.main.intent

import com.project.filter.data.model.AdjustLastStatesModel

sealed class SetAdjustmentAndFiltersIntent {
    class GetLastStateAdjust(val position: Int, val myCallback: (List<Int>, AdjustLastStatesModel) -> Unit) : SetAdjustmentAndFiltersIntent()
    class UpdateCancelAdjust(val imageIndexNumber: Int) : SetAdjustmentAndFiltersIntent()
    class SetFilter(val imageIndexNumber: Int) : SetAdjustmentAndFiltersIntent()
    class SetFilterOpacity(val imageIndexNumber: Int) : SetAdjustmentAndFiltersIntent()
    class UpdateCancelFilter(val imageIndexNumber: Int) : SetAdjustmentAndFiltersIntent()
}
