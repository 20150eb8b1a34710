/*
 * Drops any click that comes within 300 ms of the last accepted one; the timestamp lives in the
 * companion, so every listener shares one window.
 */
package com.project.crop.utils

import android.os.SystemClock
import android.view.View

class OnSingleClickListener(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }

    companion object {
        var lastClickTime: Long = 0
    }
}
