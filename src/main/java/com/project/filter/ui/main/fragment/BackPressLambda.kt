/*
 * Wraps Filter.backPress as a no-argument function value for callback use.
 */
package com.project.filter.ui.main.fragment

internal class BackPressLambda(private val filter: Filter) : () -> Unit {
    override fun invoke() {
        filter.backPress()
    }
}
