/*
 * Drives image stickers through the photo editor: it opens the sticker panel, adds a sticker and
 * handles it with synthetic touch gestures on the StickerView. It then checks the sticker's
 * geometry, the saved picture and how a locked pack is unlocked. Positions come from each
 * sticker's corners() array, whose pairs of floats are corner coordinates; the first and third
 * pairs are opposite corners, so their midpoint is the sticker's centre. Each test starts from
 * editPhoto, which also clears the in-memory rewarded list.
 */
package com.project.sticker

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.composeTexts
import com.elrodex.newflora.gesture
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.waitFor
import com.project.photo_editor.editPhoto
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.ui.fragment.Sticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/** Image stickers in the photo editor: the packs, the canvas's gestures, the save, the unlocks. */
@RunWith(RobolectricTestRunner::class)
class StickerTest {
    @get:Rule
    val serverRule = ServerRule()

    private fun stickersPanel(activity: PhotoEditorActivity): RecyclerView {
        tool(activity, "Stickers")
        return pack(activity)
    }

    /**
     * R.id.recycler_view is also the effects strip's id, so the list is accepted only when its
     * parent is the pack container. A free pack has 4 items and Premium has 2.
     */
    private fun pack(activity: PhotoEditorActivity, size: Int = 4) =
        activity.waitFor<RecyclerView>(R.id.recycler_view) {
            (it.parent as View).id == R.id.pack_container && it.adapter?.itemCount == size && it.findViewHolderForAdapterPosition(0) != null
        }

    @Test
    fun aStickerGoesOnThePhotoMovesScalesAndRotatesIsDrawnIntoTheSaveAndIsDeleted() {
        val activity = editPhoto()
        tap(stickersPanel(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        val canvas = activity.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }
        val sticker = canvas.stickers.single()
        val center = sticker.corners().let { ((it[0] + it[4]) / 2) to ((it[1] + it[5]) / 2) }

        // One finger moves it.
        gesture(canvas, listOf(center), listOf(center.first + 20 to center.second + 10), listOf(center.first + 40 to center.second + 20))
        // A one-finger drag of (40, 20) must move the centre by the same amount, within 1 px.
        val moved = sticker.corners()
        assertEquals(center.first + 40, (moved[0] + moved[4]) / 2, 1f)
        assertEquals(center.second + 20, (moved[1] + moved[5]) / 2, 1f)

        // Two fingers moving apart and turning scale it by 1.5 and rotate it by 90°.
        val (x, y) = (center.first + 40) to (center.second + 20)
        // The fingers start 40 px apart horizontally and end 60 px apart vertically. That gives a
        // scale of 60 / 40 = 1.5 and a turn from 0° to 90°.
        gesture(canvas, listOf(x - 20 to y, x + 20 to y), listOf(x to y - 30, x to y + 30))
        val turned = sticker.corners()
        // The edge from corner 0 to corner 1 gives both the width and the angle that are checked.
        val width = hypot(moved[2] - moved[0], moved[3] - moved[1])
        assertEquals(width * 1.5f, hypot(turned[2] - turned[0], turned[3] - turned[1]), 1f)
        assertEquals(90f, Math.toDegrees(atan2((turned[3] - turned[1]).toDouble(), (turned[2] - turned[0]).toDouble())).toFloat(), 1f)

        // The save draws it over the photo, where it sits on the canvas.
        tap(activity.waitFor(R.id.save_txt))
        // The save button is waited for until its tag reads "free".
        tap(activity.waitFor(R.id.save_and_continue) { it.tag == "free" })
        activity.waitFor<View>(R.id.share_btn)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DevicePictures.pictures.last().first)
        val saved = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        val photo = 0xFF3366CC.toInt() + 0x2000
        // The sticker's centre is mapped from canvas coordinates to the saved bitmap by scaling
        // each axis by bitmap size over canvas size.
        val at = saved.getPixel((x * saved.width / canvas.width).toInt(), (y * saved.height / canvas.height).toInt())
        // The assertion fails only when all three channels are within 12 of the photo's colour, so
        // the pixel must differ from the bare photo.
        assertFalse(listOf(Color::red, Color::green, Color::blue).all { abs(it(photo) - it(at)) < 12 })
        // Back returns from the save screen to the canvas, where the sticker is still in place.
        activity.onBackPressedDispatcher.onBackPressed()

        // Its delete icon, at its first corner, removes it.
        val corners = sticker.corners()
        // A single tap on the first corner hits the delete icon.
        gesture(canvas, listOf(corners[0] to corners[1]))
        assertTrue(canvas.stickers.isEmpty())
    }

    @Test
    fun aLockedPackAsksForTheRewardAndItsUnlockIsKept() {
        val activity = editPhoto()
        stickersPanel(activity)
        activity.clickText("Premium")
        // The Premium pack has two items, and tapping the first one opens the reward prompt.
        tap(pack(activity, 2).findViewHolderForAdapterPosition(0)!!.itemView)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // Choosing item 0 of the prompt adds the sticker.
        activity.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }

        // The next editor reads the unlock from the "stickers" store: Premium is open at once.
        val next = editPhoto()
        stickersPanel(next)
        // The sticker panel fragment sits two levels down: in the nav host, then inside the
        // current destination.
        val panel = next.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<Sticker>().single()
        Device.waitUntil { panel.packs.size == 2 }
        assertTrue(panel.lockedPacks.isEmpty())
    }
}
