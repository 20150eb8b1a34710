/*
 * Drives the feedback screen as a user would. The screen is reached by tapping the menu's feedback
 * entry and replaying the intent that tap starts. The tests then work the chips, the description
 * field, the screenshot picker and submit. Submit refuses feedback that has no chip and a blank
 * description: it shows a toast and the screen stays open. Otherwise it starts an intent that
 * wraps a send intent in EXTRA_INTENT, carrying the chip text and the description on separate
 * lines plus the picked image's content URI, and the screen finishes.
 */
package com.elrodex.newflora.ui.activities.feedback

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.tap
import com.elrodex.newflora.ui.activities.menu.MenuActivity
import com.elrodex.newflora.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feedback from the menu: suggestion chips, a description and a screenshot, and what submit takes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule
    val serverRule = ServerRule()

    private fun feedback(): FeedbackActivity {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        tap(menu.findViewById(R.id.feedback_tv)!!)
        // The intent the menu started is replayed into a new FeedbackActivity, so the screen gets
        // the extras the menu actually sends.
        return Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    private fun FeedbackActivity.pickScreenshot() {
        tap(findViewById(R.id.add_image)!!)
        // Waits until position 1 has a bound holder, so the tap below cannot land on a grid that
        // is still empty; the file-name and stream assertions show this cell leads to the picture
        // with id 1.
        val grid = waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(1) != null }
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        // Both the delete icon and a loaded preview drawable are awaited, so callers continue only
        // once the picker has closed and the preview is set.
        waitFor<View>(R.id.delete_iv)
        waitFor<ImageView>(R.id.screenshot_iv) { it.drawable != null }
    }

    @Test
    fun chipsToggleAScreenshotComesAndGoesEmptyFeedbackIsRefusedAndTheRestIsMailed() {
        // One picture with id 1 under the Screenshots folder; the expected file name "1" and the
        // stream URI ending in 1 both follow from it.
        DevicePictures.install(1L to "Pictures/Screenshots/")
        val activity = feedback()
        val chips = activity.waitFor<RecyclerView>(R.id.feedbacks_rv) { it.findViewHolderForAdapterPosition(1) != null }
        fun chip(position: Int) = chips.findViewHolderForAdapterPosition(position)!!.itemView
        // Submitting before anything is chosen must be refused: a toast, no started activity, and
        // the screen still open.
        tap(activity.findViewById(R.id.submit_btn)!!)
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        // Tapping the same chip twice must turn it on and then off; the looper is idled each time
        // so the rebind shows in isSelected.
        tap(chip(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chip(1).isSelected)
        tap(chip(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(chip(1).isSelected)
        // Chip 0 stays selected, and its text becomes the first line of the mail body below.
        tap(chip(0))

        activity.pickScreenshot()
        val fileName = activity.findViewById<TextView>(R.id.file_name)!!
        assertEquals("1", fileName.text.toString())
        // Deleting clears the preview: the delete icon hides and the label returns to the
        // add-screenshot text.
        tap(activity.findViewById(R.id.delete_iv)!!)
        assertFalse(activity.findViewById<View>(R.id.delete_iv)!!.isShown)
        assertEquals(activity.getString(R.string.add_screenshot), fileName.text.toString())
        activity.pickScreenshot()

        activity.findViewById<EditText>(R.id.description_edtv)!!.setText("More frames, please")
        tap(activity.findViewById(R.id.submit_btn)!!)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The body is the selected chip's text, a newline, then the description.
        assertEquals("Crashes\nMore frames, please", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDescriptionAloneIsEnoughButABlankOneIsNot() {
        val activity = feedback()
        val description = activity.findViewById<EditText>(R.id.description_edtv)!!
        // Whitespace alone counts as empty, so this submit is refused; a real description without
        // any chip is then accepted.
        description.setText("   ")
        tap(activity.findViewById(R.id.submit_btn)!!)
        assertFalse(activity.isFinishing)
        description.setText("Add more frames")
        tap(activity.findViewById(R.id.submit_btn)!!)
        assertTrue(activity.isFinishing)
    }
}
