/*
 * Click listener that ignores clicks arriving less than 300 ms after the last accepted one.
 */
package com.project.gallery.utils

import android.os.SystemClock
import android.view.View

class OnSingleClickListener(@JvmField val block: () -> Unit) : View.OnClickListener {

    companion object {
        private val debounceTime = 300L
        /**
         * Shared by all instances, so a click accepted at 1000 ms mutes every view using this
         * listener until 1300 ms.
         */
        @JvmField
        var lastClickTime: Long = 0L
    }

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
        lastClickTime = SystemClock.elapsedRealtime()
        block()
    }
}
