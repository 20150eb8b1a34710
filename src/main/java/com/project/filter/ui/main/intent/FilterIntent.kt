/*
 * The filter requests: build the pack list; an opacity value with its index and colour array; an
 * adjustment value with positions.
 */
package com.project.filter.ui.main.intent

import com.project.filter.data.enum_classes.Adjust

/**
 * Sealed, so a when over FilterIntent can cover both cases without an else branch.
 */
sealed class FilterIntent {
    /** Build the pack list from the filters the content server (or the offline catalogue) gave. */
    object GetFilters : FilterIntent()
    class SetFilterOpacity(val value: Float, val index: Int, val colorArray: FloatArray) : FilterIntent()
    class SetAdjustment(
        val imagePosition: Int,
        val value: Float,
        val whichOne: Adjust,
        val adjustListPosition: Int,
    ) : FilterIntent()
}
