/*
 * Shared no-argument function that does nothing, for callbacks needing no action.
 */
package com.project.filter.ui.main.fragment

internal object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
