/*
 * Lets the user resize the frame by dragging vertically: dragging up grows it, dragging down
 * shrinks it, never below the height from its first touch and never past maxHeight. Touches are
 * refused while fromScroll is set, and fromTouch tells the scroll listener a drag is running.
 * listener gets actionDown and actionUp around each gesture.
 */
package com.project.frame_placer.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class ResizableFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private var initialY = 0f
    private var originalHeight = 0

    var prevHeight = 0
    var initHeight = 0
    private val heightChangeThreshold = 4

    var fromTouch = false
    var fromSave = false

    var maxHeight = 0
    var fromScroll = false

    @JvmField
    var listener: MotionActions? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (fromScroll) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = event.rawY
                originalHeight = height
                if (initHeight == 0) {
                    initHeight = height
                    prevHeight = initHeight
                }
                listener?.actionDown()
                fromTouch = true
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: original 300, down at rawY 800, now at 750
                // gives 350.
                val deltaY = initialY - event.rawY

                val newHeight = originalHeight + deltaY.toInt()
                // Changes under 4 px from the last applied height are ignored.
                if (abs(newHeight - prevHeight) < heightChangeThreshold) return true
                // Heights above maxHeight leave the size unchanged; while maxHeight is still 0
                // only the snap-back branch can act.
                if (newHeight in 1..maxHeight && newHeight > initHeight) {
                    layoutParams.height = newHeight
                    requestLayout()
                    prevHeight = newHeight
                } else if (newHeight < initHeight) {
                    layoutParams.height = initHeight
                    requestLayout()
                    prevHeight = initHeight
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.actionUp()
                fromTouch = false
                return true
            }

        }
        return super.onTouchEvent(event)
    }

    fun setListener(motionListener: MotionActions) {
        listener = motionListener
    }

    interface MotionActions {
        fun actionDown()
        fun actionUp()
    }

}
