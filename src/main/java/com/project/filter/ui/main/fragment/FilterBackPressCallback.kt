package com.project.filter.ui.main.fragment

/**
 * Stateless, so one shared instance serves every back press.
 */
object FilterBackPressCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // the outcome of cancelling on back press is not needed
    }
}
