/*
 * Grows a ResizableFrameLayout as its RecyclerView scrolls with positive dy, but only while no
 * touch drag on the layout is active. Each applied step adds half the accumulated scroll to the
 * height, clamped between initHeight and maxHeight, and signals the layout's listener around the
 * change. The fromScroll flag set here makes the layout ignore touches until scrolling goes idle,
 * when onScrollStateChanged clears it and reports actionUp.
 */
package com.project.frame_placer.ui.custom_views

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeightAdjustingScrollListener(private val resizableFrameLayout: ResizableFrameLayout) : RecyclerView.OnScrollListener() {
    /**
     * Positive scroll not yet turned into height; it is reset to 0 after each nonzero increment,
     * so a lone dy of 1 carries over to the next call.
     */
    private var scrollDistance = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !resizableFrameLayout.fromTouch) {
            resizableFrameLayout.fromScroll = false
            resizableFrameLayout.listener?.actionUp()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!resizableFrameLayout.fromTouch) {
            val newDistance = scrollDistance + dy
            // Only scrolling that increases the distance grows the layout
            if (newDistance > scrollDistance) {
                scrollDistance = newDistance
                // Integer halving: dy 10 gives 5, while dy 1 gives 0 and waits for more scroll.
                val heightIncrement = (scrollDistance / 2)
                if (heightIncrement > 0 || heightIncrement < 0) {
                    if (resizableFrameLayout.visibility == View.VISIBLE) {
                        // initHeight is taken from the first measured height and is the lower
                        // bound from then on.
                        if (resizableFrameLayout.initHeight == 0) {
                            resizableFrameLayout.initHeight = resizableFrameLayout.height
                        }
                        val currentHeight = resizableFrameLayout.height
                        var newHeight = currentHeight + heightIncrement

                        if (newHeight >= resizableFrameLayout.maxHeight) {
                            newHeight = resizableFrameLayout.maxHeight
                        } else if (newHeight <= resizableFrameLayout.initHeight) {
                            newHeight = resizableFrameLayout.initHeight
                        }
                        Log.i("adjustHeight", "adjustHeight: ${resizableFrameLayout.initHeight}, ${resizableFrameLayout.maxHeight}, $newHeight, $heightIncrement, $currentHeight")

                        // Example: init 300, max 600, height 598, increment 5 gives 603, clamped
                        // to 600, which passes here; the next call clamps to 600 again, equals the
                        // height, and ends in actionUp.
                        if (newHeight < resizableFrameLayout.maxHeight + 1 && newHeight >= resizableFrameLayout.initHeight + 1 && resizableFrameLayout.height != newHeight) {
                            resizableFrameLayout.listener?.actionDown()
                            resizableFrameLayout.layoutParams.height = newHeight
                            resizableFrameLayout.prevHeight = newHeight
                            resizableFrameLayout.requestLayout()
                        } else if (newHeight == resizableFrameLayout.initHeight && resizableFrameLayout.height != resizableFrameLayout.initHeight) {
                            resizableFrameLayout.listener?.actionDown()
                            resizableFrameLayout.layoutParams.height = resizableFrameLayout.initHeight
                            resizableFrameLayout.prevHeight = resizableFrameLayout.initHeight
                        } else if (newHeight == resizableFrameLayout.maxHeight || newHeight == resizableFrameLayout.initHeight) {
                            resizableFrameLayout.listener?.actionUp()
                        }
                    }
                    // Set even when the layout is hidden, so touches on it are ignored until
                    // scrolling goes idle.
                    resizableFrameLayout.fromScroll = true
                    scrollDistance = 0
                }
            }
        }
    }
}
