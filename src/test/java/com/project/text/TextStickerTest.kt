/*
 * Adds, edits and removes text stickers through the editor's text panel. Text is typed into the
 * edit field, and a font, colour and background are picked from the panel's tabs. Then both the
 * StickerView sticker and the StickerTextViewModel's model list are checked. The sticker's tag and
 * the model's textStickerPosTag link each canvas sticker to its model, and deleting a sticker must
 * remove both. The colour checks sample the sticker's bitmap, so they test what is actually drawn,
 * not the stored values. The last test leaves the editor and reopens its draft through
 * MainActivity.
 */
package com.project.text

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.composeTexts
import com.elrodex.newflora.gesture
import com.elrodex.newflora.openFirstDraft
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.waitFor
import com.google.android.material.slider.Slider
import com.project.photo_editor.editPhoto
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.text.ui.viewmodel.StickerTextViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Text stickers in the photo editor: typing, the font and colour tabs, editing, deleting, drafts. */
@RunWith(RobolectricTestRunner::class)
class TextStickerTest {
    @get:Rule
    val serverRule = ServerRule()

    /**
     * Opens the Text tool, then waits for the panel's first tab list.
     */
    private fun openText(activity: PhotoEditorActivity) {
        tool(activity, "Text")
        tab(activity)
    }

    /** The shown tab's list, once the panel is in and the list has its rows. */
    private fun tab(activity: PhotoEditorActivity) = activity.apply { shadowOf(Looper.getMainLooper()).idle() }.waitFor<RecyclerView>(R.id.recycler_view) { list ->
        generateSequence(list.parent as View) { it.parent as? View }.any { it.id == R.id.pack_container } && list.findViewHolderForAdapterPosition(1) != null
    }

    private fun addText(activity: PhotoEditorActivity, text: String) {
        openText(activity)
        activity.waitFor<EditText>(R.id.edit_text).setText(text)
        // The tick commits the typed text, so addText leaves the text panel closed.
        tap(activity.waitFor(R.id.text_tick))
    }

    private fun pickColour(activity: PhotoEditorActivity, tab: String, position: Int) {
        activity.clickText(tab)
        tap(tab(activity).findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Checks every second pixel on both axes, about a quarter of the bitmap, and stops at the
     * first match.
     */
    private fun Bitmap.has(matches: (Int) -> Boolean) = (0 until width step 2).any { x -> (0 until height step 2).any { y -> matches(getPixel(x, y)) } }

    /**
     * Matches full red. At half opacity over white, the green stays in 100..180, so isRed
     * separates full red from half-opacity red.
     */
    private fun isRed(pixel: Int) = Color.red(pixel) > 200 && Color.green(pixel) < 120

    @Test
    fun typedTextGoesOnThePhotoInItsFontColourAndBackgroundAndAnEmptyTextAddsNone() {
        val activity = editPhoto()
        val canvas = activity.waitFor<StickerView>(R.id.sticker_view)
        // Text made only of spaces closes the panel without adding a sticker.
        addText(activity, "  ")
        Device.waitUntil { !activity.findViewById<View>(R.id.edit_text_layout)!!.isShown }
        assertTrue(canvas.stickers.isEmpty())

        openText(activity)
        activity.waitFor<EditText>(R.id.edit_text).setText("Hello")
        // Font item 1 gives lato_medium.
        tap(tab(activity).findViewHolderForAdapterPosition(1)!!.itemView)
        // Colour item 2 is red, and the slider's 0.5 becomes fontColorOpacity.
        pickColour(activity, "Colour", 2)
        activity.waitFor<Slider>(R.id.seek_bar).value = 0.5f
        // Background item 1 fills the sticker white, as the corner pixel at (2, 2) shows.
        pickColour(activity, "Background", 1)
        tap(activity.waitFor(R.id.text_tick))

        val sticker = activity.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }.stickers.single()
        val model = ViewModelProvider(activity)[StickerTextViewModel::class.java].textStickerModelList.single()
        // The shared tag ties the canvas sticker to its model entry.
        assertEquals(sticker.tag, model.textStickerPosTag)
        assertEquals("Hello" to R.font.lato_medium, model.text to model.fontResource)
        assertEquals(0.5f, model.fontColorOpacity)
        // White behind the text, the text red at half opacity over it.
        assertEquals(Color.WHITE, sticker.bitmap.getPixel(2, 2))
        assertTrue(sticker.bitmap.has { Color.red(it) > 240 && Color.green(it) in 100..180 })
        assertFalse(sticker.bitmap.has(::isRed))
        assertFalse(activity.findViewById<View>(R.id.edit_text_layout)!!.isShown)
    }

    @Test
    fun aTappedTextStickerOpensWithItsValuesShowsEachChangeCancelRestoresItAndDeleteRemovesIt() {
        val activity = editPhoto()
        addText(activity, "Hi")
        val canvas = activity.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }
        val sticker = canvas.stickers.single()
        val corners = sticker.corners()
        val center = (corners[0] + corners[4]) / 2 to (corners[1] + corners[5]) / 2

        // Tapping the sticker's centre reopens the panel filled with its own text.
        gesture(canvas, listOf(center))
        assertEquals("Hi", activity.waitFor<EditText>(R.id.edit_text) { it.isShown }.text.toString())
        tab(activity)
        pickColour(activity, "Colour", 2)
        // The colour pick is drawn on the sticker at once, at full opacity.
        assertTrue(sticker.bitmap.has(::isRed))
        // The cross throws away the unsaved change and brings back the earlier colour.
        tap(activity.waitFor(R.id.text_cross))
        Device.waitUntil { !activity.findViewById<View>(R.id.edit_text_layout)!!.isShown }
        assertFalse(sticker.bitmap.has(::isRed))

        // The delete icon at the first corner removes the sticker from the canvas and its model
        // from the view model.
        gesture(canvas, listOf(corners[0] to corners[1]))
        assertTrue(canvas.stickers.isEmpty())
        assertTrue(ViewModelProvider(activity)[StickerTextViewModel::class.java].textStickerModelList.isEmpty())
    }

    @Test
    fun aDraftKeepsTheTextStickersWhereTheyAre() {
        val activity = editPhoto()
        addText(activity, "Kept")
        val canvas = activity.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }
        val sticker = canvas.stickers.single()
        // The editor waits until see_all_btn shows before the sticker's matrix is read and the
        // editor is left.
        Device.waitUntil { activity.findViewById<View>(R.id.see_all_btn)?.isShown == true }
        // The matrix read here is compared, within 0.001 per value, with the restored sticker's
        // matrix.
        val place = canvas.relativeMatrix(sticker)
        activity.onBackPressedDispatcher.onBackPressed()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reopened = Robolectric.buildActivity(PhotoEditorActivity::class.java, main.openFirstDraft()).setup().get()
        val restored = reopened.waitFor<StickerView>(R.id.sticker_view) { it.stickers.size == 1 }
        // The restored sticker keeps its tag, its placement and its text.
        assertEquals(sticker.tag, restored.stickers.single().tag)
        assertArrayEquals(place, restored.relativeMatrix(restored.stickers.single()), 0.001f)
        assertEquals("Kept", ViewModelProvider(reopened)[StickerTextViewModel::class.java].textStickerModelList.single().text)
    }
}
