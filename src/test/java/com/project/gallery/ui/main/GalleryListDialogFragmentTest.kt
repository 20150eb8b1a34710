package com.project.gallery.ui.main

import android.Manifest
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.tap
import com.elrodex.newflora.waitFor
import com.project.gallery.utils.OnSingleClickListener
import com.elrodex.newflora.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The picker on its own over the main screen, added the way the editors' Gallery screens add it
 * but with no listener, so that a pick stays on the picker.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryListDialogFragmentTest {
    @Test
    fun picksWithinTheLimitPreviewsOnLongPressAndTakesAPhotoOnceTheCameraIsAllowed() {
        Device.start()
        OnSingleClickListener.lastClickTime = -1_000
        DevicePictures.install(10L to "DCIM/Camera/", 11L to "DCIM/Camera/", 12L to "DCIM/Camera/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, GalleryListDialogFragment()).commitNow()
        val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(3) != null }
        fun tile(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
        val next = activity.findViewById<View>(R.id.gallery_next_btn)!!
        val picked = activity.findViewById<RecyclerView>(R.id.selector_preview_rv)!!.adapter!!

        // One image may be picked; a second pick is refused, and taking the first back frees Next.
        tap(tile(1))
        assertEquals(1, picked.itemCount)
        assertTrue(next.isEnabled)
        tap(tile(2))
        assertEquals(1, picked.itemCount)
        tap(tile(1))
        Device.waitUntil { picked.itemCount == 0 }
        assertFalse(next.isEnabled)

        val preview = activity.findViewById<View>(R.id.long_press_preview_iv)!!
        tile(2).performLongClick()
        assertTrue(preview.isShown)
        val now = SystemClock.uptimeMillis()
        tile(2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(preview.isShown)

        // The camera tile asks for the camera first, then starts the capture.
        tap(tile(0))
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        tap(tile(0))
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null)
        Device.waitUntil { grid.adapter!!.itemCount == 5 }
    }
}
