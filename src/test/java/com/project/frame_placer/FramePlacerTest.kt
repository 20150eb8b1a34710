/*
 * Robolectric tests that open frame editors from MainActivity, fill a frame's places from a
 * three-picture gallery, and check layout, dragging, replacing, switching frames, reward and paid
 * locks, saving and drafts. openFrame installs pictures 1 to 3, empties the shared rewarded list,
 * fires the main screen's frame click and builds FramePlacerActivity from the intent it started.
 * pick, photos and screen wait on the gallery grid, the frame container and the nav host's current
 * fragment. FrameEditorViewModel is read for the photo and frame paths. A saved picture is checked
 * by decoding the newest DevicePictures entry and comparing its pixels with near and
 * pictureColour.
 */
package com.project.frame_placer

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.openFirstDraft
import com.elrodex.newflora.composeTexts
import com.elrodex.newflora.leave
import com.elrodex.newflora.started
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.unpaid
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.activities.pro.ProActivity
import com.elrodex.newflora.waitFor
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.Gallery
import com.project.frame_placer.ui.main.fragments.GreetingEditor
import com.project.frame_placer.ui.main.fragments.PipEditor
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

/** The frame editors from the app's start: photos into the frame's places, frames, unlocks, save. */
@RunWith(RobolectricTestRunner::class)
class FramePlacerTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Opens frame [id] from the main screen, as a tap on it does. */
    private fun openFrame(id: Int): FramePlacerActivity {
        DevicePictures.install(1L to "DCIM/Camera/", 2L to "DCIM/Camera/", 3L to "DCIM/Camera/")
        // The list is shared static state, so it is emptied to keep unlocks from an earlier test
        // out of this one.
        ConstantsCommon.rewardedAssetsList.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.eventForCategoryClick(FrameObject(id = id, frameBody = id))
        // The click starts the editor through an intent, which is polled for and then used to
        // build the editor activity.
        Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(FramePlacerActivity::class.java, shadowOf(main).nextStartedActivity).setup().started()
    }

    private fun pick(activity: FramePlacerActivity, vararg positions: Int) {
        // Waits until the highest requested position has a holder, then taps the positions in the
        // order given.
        val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(positions.max()) != null }
        positions.forEach { tap(grid.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun photos(activity: FramePlacerActivity, count: Int): List<ZoomableImageView> {
        // Waits for exactly count photo views in the frame container, so a stale layout with
        // another number of places is not returned.
        val container = activity.waitFor<FrameLayout>(R.id.frame_container) { frame -> frame.children.count { it is ZoomableImageView } == count }
        return container.children.filterIsInstance<ZoomableImageView>().toList()
    }

    /**
     * The current screen is the nav host's primary navigation fragment.
     */
    private fun screen(activity: FramePlacerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Down at (20, 20), two moves and up at (20 + dx, 20 + dy), spread over 100 ms with one down
     * time. For example, drag(v, 30f, 20f) ends at (50, 40).
     */
    private fun drag(view: View, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (action, part) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + (part * 100).toLong(), action, 20 + dx * part, 20 + dy * part, 0))
        }
    }

    /**
     * Each of red, green and blue must differ by less than 12.
     */
    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 12 }

    /**
     * Each id adds 0x20 to the green channel of 0x3366CC. For example, id 3 gives green 0x66 +
     * 0x60 = 0xC6, and red and blue are left alone.
     */
    private fun pictureColour(id: Long) = 0xFF3366CC.toInt() + id.toInt() * 0x2000

    @Test
    fun aDualFrameTakesAPhotoForEachPlaceShowsEachInItsPlaceUnderTheFrameAndReplacingOneKeepsTheOther() {
        val activity = openFrame(2)
        pick(activity, 1, 2)
        tap(activity.waitFor(R.id.gallery_next_btn) { it.isEnabled })
        val (first, second) = photos(activity, 2)
        val editor = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        // Two places, one above the other, each half of the frame.
        assertEquals(first.height, second.height)
        // The second place starts exactly where the first ends.
        assertEquals(first.top + first.height, second.top)

        // A photo moves with the finger inside its place.
        val before = FloatArray(9).also { first.photoMatrix.getValues(it) }
        drag(first, 30f, 20f)
        val after = FloatArray(9).also { first.photoMatrix.getValues(it) }
        // Entries 2 and 5 of a 3x3 Matrix are its x and y translation, so the photo moved by the
        // drag's (30, 20).
        assertEquals(before[2] + 30f, after[2], 1f)
        assertEquals(before[5] + 20f, after[5], 1f)

        // The gallery lists the newest first: the places hold pictures 3 and 2. Replace the second
        // with picture 1; the first stays.
        val kept = editor.imageEnhancedPath[0].path
        tap(second)
        tool(activity, "Replace")
        // Grid position 3 is picture 1, since positions 1 to 3 hold pictures 3, 2 and 1.
        pick(activity, 3)
        Device.waitUntil { screen(activity) is FrameEditor && editor.imageEnhancedPath[1].path.isNotEmpty() }
        photos(activity, 2)
        assertEquals(kept, editor.imageEnhancedPath[0].path)

        // The saved picture is the frame's size, each photo in its place and the frame over them.
        tap(activity.waitFor(R.id.save_txt))
        activity.waitFor<View>(R.id.share_btn)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DevicePictures.pictures.last().first)
        val saved = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The 1080 by 1920 frame splits into two 960-high places: y 480 is the middle of the upper
        // one and y 1440 of the lower one.
        assertEquals(1080 to 1920, saved.width to saved.height)
        assertTrue(near(pictureColour(3), saved.getPixel(540, 480)))
        assertTrue(near(pictureColour(1), saved.getPixel(540, 1440)))
        // The corner is drawn over by the frame, so picture 3 does not show there.
        assertFalse(near(pictureColour(3), saved.getPixel(20, 20)))
        tap(activity.waitFor(R.id.back_to_home_btn))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shapePipAndGreetingFramesTakeOnePhotoAndOpenTheirEditors() {
        // Frames 6 and 4 open PipEditor and frame 5 opens GreetingEditor, each after one pick and
        // with no Next tap. Only frame 6 is a shape.
        listOf(6 to PipEditor::class.java, 4 to PipEditor::class.java, 5 to GreetingEditor::class.java).forEach { (id, screen) ->
            val activity = openFrame(id)
            pick(activity, 1)
            Device.waitUntil { screen.isInstance(screen(activity)) }
            photos(activity, 1)
            assertEquals(id == 6, ViewModelProvider(activity)[FrameEditorViewModel::class.java].isShape)
        }
    }

    @Test
    fun theOnePhotoGalleryWhoseViewIsMadeAgainStillOpensTheEditorOnAPick() {
        // The shape's gallery loses its view and gets it back while it stays on its screen.
        val activity = openFrame(6)
        Device.waitUntil { screen(activity) is Gallery }
        val gallery = screen(activity)!!
        // commitNow runs each transaction at once, so the gallery's view is destroyed and then
        // made again before the pick.
        gallery.parentFragmentManager.beginTransaction().detach(gallery).commitNow()
        gallery.parentFragmentManager.beginTransaction().attach(gallery).commitNow()
        pick(activity, 1)
        Device.waitUntil { screen(activity) is PipEditor }
        photos(activity, 1)
    }

    @Test
    fun aFramePickedFromTheListKeepsThePhotoALockedOneAsksForTheRewardAndTheUnlockIsKept() {
        val activity = openFrame(1)
        pick(activity, 1)
        tap(activity.waitFor(R.id.gallery_next_btn) { it.isEnabled })
        photos(activity, 1)
        val editor = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        val photo = editor.imageEnhancedPath[0].path

        // Golden Leaf is Rewarded: picking it shows it with the same photo and asks to unlock it.
        tool(activity, "Frames")
        val list = activity.waitFor<RecyclerView>(R.id.recycler_view) { it.findViewHolderForAdapterPosition(1) != null }
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        // Position 1 of the frame list is frame 11. The wait covers the editor, the new frame path
        // and the showing unlock dialog together.
        Device.waitUntil { screen(activity) is FrameEditor && editor.framePath.endsWith("frame_11.png") && ShadowDialog.getLatestDialog()?.isShowing == true }
        photos(activity, 1)
        assertEquals(photo, editor.imageEnhancedPath[0].path)

        // Saving a frame still locked asks again; the ad's reward unlocks it.
        ShadowDialog.getLatestDialog().dismiss()
        tap(activity.waitFor(R.id.save_txt))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        Device.waitUntil { 11 in ConstantsCommon.rewardedAssetsList }

        // A new editor reads the unlock from the "frames" store.
        ConstantsCommon.rewardedAssetsList.clear()
        val next = Robolectric.buildActivity(FramePlacerActivity::class.java).setup().get()
        val frames = ViewModelProvider(next)[FrameViewModel::class.java]
        Device.waitUntil { frames.framesListWithCategory.any { category -> category.frames.any { it.id == 11L } } }
        // Frame 11 is now listed as "Free" in a fresh editor.
        assertEquals("Free", frames.framesListWithCategory.flatMap { it.frames }.single { it.id == 11L }.tag_title)
    }

    @Test
    fun aPaidFrameIsNotSavedForAnUnpaidUserWhoseGetProOpensTheProScreenAndIsSavedForAProUser() {
        // Family Wall is Paid: the save asks to unlock it and writes nothing.
        val activity = openFrame(3)
        pick(activity, 1, 2, 3)
        tap(activity.waitFor(R.id.gallery_next_btn) { it.isEnabled })
        photos(activity, 3)
        val pictures = DevicePictures.pictures.size
        tap(activity.waitFor(R.id.save_txt))
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(screen(activity) is FrameEditor)
        // Nothing new was written to the pictures.
        assertEquals(pictures, DevicePictures.pictures.size)
        // Item 1 of the dialog's list opens ProActivity.
        dialog.listView.performItemClick(null, 1, 0)
        assertEquals(ProActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A pro user saves it.
        Constants.isProVersion.value = true
        try {
            tap(activity.waitFor(R.id.save_txt))
            activity.waitFor<View>(R.id.share_btn)
            assertEquals(pictures + 1, DevicePictures.pictures.size)
        } finally {
            // unpaid() runs even when an assertion above fails.
            unpaid()
        }
    }

    @Test
    fun leavingKeepsADraftThatReopensFromMyWorkWithTheFramePhotoAndItsPlace() {
        val activity = openFrame(1)
        pick(activity, 1)
        tap(activity.waitFor(R.id.gallery_next_btn) { it.isEnabled })
        val photo = photos(activity, 1).single()
        drag(photo, 30f, 20f)
        // relativeValues is read after the drag, so the draft must bring back the moved placement,
        // not the first one.
        val moved = photo.relativeValues()
        val editor = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        val path = editor.imageEnhancedPath[0].path
        activity.leave()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // openFirstDraft gives the intent that reopens the draft kept by leave().
        val reopened = Robolectric.buildActivity(FramePlacerActivity::class.java, main.openFirstDraft()).setup().get()
        val again = photos(reopened, 1).single()
        val draft = ViewModelProvider(reopened)[FrameEditorViewModel::class.java]
        assertTrue(screen(reopened) is FrameEditor)
        assertEquals(path, draft.imageEnhancedPath[0].path)
        assertTrue(draft.framePath.endsWith("frame_1.png"))
        assertEquals(moved.toList(), again.relativeValues().toList())
    }
}
