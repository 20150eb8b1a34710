package com.project.filter.ui.main.viewstate

import android.graphics.ColorMatrix

/** What the editor draws: the filter and adjustments of one image as one colour matrix. */
sealed class SetAdjustmentAndFiltersViewState {
    object Idle : SetAdjustmentAndFiltersViewState()
    object Loading : SetAdjustmentAndFiltersViewState()
    object UpdateSliderVisibilityFilter : SetAdjustmentAndFiltersViewState()
    class UpdateFilterAndAdjustment(val matrix: ColorMatrix, val position: Int) : SetAdjustmentAndFiltersViewState()
    class ShowProLayout(val show: Boolean, val isPaid: Boolean) : SetAdjustmentAndFiltersViewState()
}
