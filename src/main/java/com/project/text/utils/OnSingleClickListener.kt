/*
 * Runs the wrapped action only if at least 300 ms have passed since the last accepted click.
 */
package com.project.text.utils

import android.os.SystemClock
import android.view.View

class OnSingleClickListener(private val block: () -> Unit) : View.OnClickListener {
    companion object {
        /**
         * Shared by all instances, so one accepted click blocks every listener's clicks.
         */
        var lastClickTime: Long = 0
    }

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Ignore clicks that arrive within 300 ms of the previous one
        if (currentTime - lastClickTime < 300) {
            return
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            block()
        }
    }
}
