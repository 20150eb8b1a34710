/*
 * Drives the collage editor end to end on Robolectric. Each test builds the editor through
 * collage(), which installs three MediaStore pictures, taps them in the gallery and waits until
 * the first template holds all three photos. Tests then pick templates, open menu tabs by their
 * text and press the tick or the cross. They check the activity's CollageViewModel borders model,
 * the CollageView's layout and drawn pixels, or the pieces of the irregular FramePhotoLayout.
 * Drafts are checked by leaving the editor and reopening it from MainActivity, and saving by
 * following the started intent into SaveAndShareActivity.
 */
package com.brivatec.collage

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.graphics.RectF
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.irregular.frame.FrameImageView
import com.brivatec.collage.irregular.frame.FramePhotoLayout
import com.brivatec.collage.irregular.model.FrameTemplates
import com.brivatec.collage.ui.CollageEditorActivity
import com.brivatec.collage.ui.CollageViewModel
import com.brivatec.collage.ui.bg.BGPacks
import com.brivatec.collage.ui.bg.Backgrounds
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.gesture
import com.elrodex.newflora.openFirstDraft
import com.elrodex.newflora.leave
import com.elrodex.newflora.started
import com.elrodex.newflora.tap
import com.elrodex.newflora.tool
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.activities.save.SaveAndShareActivity
import com.elrodex.newflora.waitFor
import com.google.android.material.slider.Slider
import com.project.common.utils.ConstantsCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import kotlin.math.atan2

/** The collage editor from the app's Collage button: templates, borders, backgrounds, pieces, drafts. */
@RunWith(RobolectricTestRunner::class)
class CollageTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Three 600×400 pictures picked in the collage's gallery; the editor once its first template shows. */
    private fun collage(): CollageEditorActivity {
        // Each call replaces the provider's picture list and its cached files. A picture decodes
        // as a 600×400 plain colour that depends on its id: picture 1 is 0xFF3366CC + 0x2000 =
        // 0xFF3386CC, picture 2 is 0xFF33A6CC and picture 3 is 0xFF33C6CC, so a single pixel tells
        // the three photos apart.
        DevicePictures.install(1L to "DCIM/Camera/", 2L to "DCIM/Camera/", 3L to "DCIM/Camera/")
        // The draft flag is static, so it is cleared before the editor is built to give every
        // collage the same starting value.
        ConstantsCommon.isDraft = false
        val activity = Robolectric.buildActivity(CollageEditorActivity::class.java).setup().started()
        // Positions 1 to 3 are tapped below, so the wait holds until the holder at position 3 is
        // bound; position 0 is not picked.
        val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(3) != null }
        (1..3).forEach { tap(grid.findViewHolderForAdapterPosition(it)!!.itemView) }
        tap(activity.waitFor(R.id.gallery_next_btn))
        // Returns only once a layout is set and the photo of area 2, the last of three, has been
        // loaded, so tests can read all three photos straight away.
        activity.waitFor<CollageView>(R.id.collage_view) { it.getCollageLayout() != null && it.getPhoto(2) != null }
        return activity
    }

    /**
     * ViewModelProvider on the activity returns its activity-scoped instance, the same one any
     * other provider on this activity gets, so tests read the live editing state.
     */
    private fun CollageEditorActivity.model() = ViewModelProvider(this)[CollageViewModel::class.java]

    private fun CollageEditorActivity.pickTemplate(position: Int) {
        val list = waitFor<RecyclerView>(R.id.collage_template_rv)
        list.scrollToPosition(position)
        // Scrolling only requests a layout; idling the main looper runs it, so
        // findViewHolderForAdapterPosition can find the holder.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        // A second idle runs the work the tap posts, so callers can assert straight after
        // pickTemplate.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The middle of area [index] of the collage view. */
    private fun CollageView.centreOf(index: Int) =
        getCollageLayout()!!.getAreaPoints(index, RectF(0f, 0f, width.toFloat(), height.toFloat())).let { points ->
            points.map { it.x }.average().toFloat() to points.map { it.y }.average().toFloat()
        }

    @Test
    fun theAppsCollageButtonFillsTheFirstTemplateAndAnotherTemplateRelaysThePhotos() {
        // Only the main screen's button is checked here, so one picture is enough; collage() below
        // installs its own three.
        DevicePictures.install(1L to "DCIM/Camera/")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.collage_btn)!!)
        // Robolectric does not launch the started activity, so only its class is checked and the
        // editor is then built by collage().
        assertEquals(CollageEditorActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val activity = collage()
        val model = activity.model()
        val view = activity.findViewById<CollageView>(R.id.collage_view)!!
        // assertSame: the view holds the template's own layout object, not an equal copy.
        assertSame(model.allTemplateList[0].templateList, view.getCollageLayout())
        // Point (300, 200) is the middle of each 600×400 photo; with the colours from install, the
        // set has size 3 only if each area got a different photo.
        assertEquals(3, view.getCollageLayout()!!.areaCount)
        // Each piece shows its own photo, copied beside the others for the editor.
        assertEquals(3, (0..2).map { view.getPhoto(it)!!.getPixel(300, 200) }.toSet().size)

        // A straight template (after the three slant ones) lays the same photos out again.
        activity.pickTemplate(4)
        assertSame(model.allTemplateList[4].templateList, view.getCollageLayout())
        // The borders model records the picked position 4 and a collage type of 1 for this
        // straight template.
        assertEquals(4, model.currentCollageBordersModel!!.templatePosition)
        assertEquals(1, model.currentCollageBordersModel!!.collageType)

        // The last template is irregular: three frame pieces, each with its photo.
        activity.pickTemplate(model.allTemplateList.lastIndex)
        // The irregular container holds the FramePhotoLayout as its first child; the cast fails if
        // another view sits there.
        val pieces = activity.waitFor<RelativeLayout>(R.id.irregular_collage_view).getChildAt(0) as FramePhotoLayout
        assertEquals(3, pieces.mItemImageViews.size)
        assertTrue(pieces.mItemImageViews.all { it.image != null })
        // The straight CollageView is hidden while an irregular template shows.
        assertTrue(!view.isShown)
    }

    @Test
    fun bordersColourAndBackgroundApplyTheTickKeepsThemAndTheCrossBringsBackTheOpeningState() {
        val activity = collage()
        val model = activity.model()
        val view = activity.findViewById<CollageView>(R.id.collage_view)!!
        activity.pickTemplate(4)
        activity.clickText("Border")
        val padding = activity.waitFor<Slider>(R.id.border_padding_seek_bar)
        // A touch at 90% of the slider's width sets a large padding; the assert only needs it to
        // be above 40.
        gesture(padding, listOf(padding.width * 0.9f to padding.height / 2f))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(model.currentCollageBordersModel!!.padding > 40f)
        // The wide gap between the first two pieces now shows the border colour.
        val gapX = view.width / 3
        // gapX, a third of the width at mid-height, falls in the gap between the first two pieces
        // once the padding is wide, so the pixel drawn there is the border colour.
        assertEquals(Color.parseColor("#696EFE"), view.createBitmap().getPixel(gapX, view.height / 2))

        activity.clickText("Colour")
        val palette = activity.waitFor<RecyclerView>(R.id.recycler_view) { it.findViewHolderForAdapterPosition(3) != null }
        // Palette item 3 is the colour 0xFFFB8C00 asserted below, drawn at full opacity before the
        // opacity slider moves.
        tap(palette.findViewHolderForAdapterPosition(3)!!.itemView)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0xFFFB8C00.toInt(), view.createBitmap().getPixel(gapX, view.height / 2))
        // Half opacity keeps the picked colour, at half strength.
        val opacity = activity.waitFor<Slider>(R.id.border_color_seek_bar)
        gesture(opacity, listOf(opacity.width / 2f to opacity.height / 2f))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The opacity is not folded into the model's colour, yet the drawn pixel's alpha drops:
        // half of 255 is about 128, inside the allowed range of 100 to 160.
        assertEquals(0xFFFB8C00.toInt(), model.currentCollageBordersModel!!.borderBgColor)
        assertTrue(Color.alpha(view.createBitmap().getPixel(gapX, view.height / 2)) in 100..160)

        // A background shows behind the pieces; "none" takes it away.
        activity.clickText("BG")
        // Waits until item 1's thumbnail image is shown, so the tap lands on a loaded background.
        val backgrounds = activity.waitFor<RecyclerView>(R.id.recycler_view) { it.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.image)?.isShown == true }
        val before = view.createBitmap().getPixel(gapX, view.height / 2)
        tap(backgrounds.findViewHolderForAdapterPosition(1)!!.itemView)
        // The new background can show only after later looper turns, so the pixel is polled with
        // Device.waitUntil, which idles the main looper in 50 ms steps for up to 15 seconds.
        Device.waitUntil { view.createBitmap().getPixel(gapX, view.height / 2) != before }
        assertTrue(model.currentCollageBordersModel!!.collageBG.endsWith("backgrounds_1.png"))

        // The tick keeps all of it; reopened and crossed, the collage goes back to the kept state.
        tap(activity.waitFor(R.id.tick_img))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Copied so that later edits to the model's object cannot change it; it is compared by
        // equals after the cross.
        val kept = model.currentCollageBordersModel!!.copy()
        // Template 0 is shown without a tick, which gives the cross an unkept change to undo.
        tool(activity, "Layout")
        activity.pickTemplate(0)
        assertSame(model.allTemplateList[0].templateList, view.getCollageLayout())
        tap(activity.waitFor(R.id.cross_img))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The cross restores both the borders model and the layout of template 4 that the tick
        // kept.
        assertEquals(kept, model.currentCollageBordersModel)
        assertSame(model.allTemplateList[4].templateList, view.getCollageLayout())
        // isShown != true passes whether the tab layout is hidden or not found at all.
        assertTrue(activity.findViewById<View>(R.id.tab_layout)?.isShown != true)
    }

    @Test
    fun piecesAreSelectedPannedSwappedReplacedAndRotated() {
        val activity = collage()
        val model = activity.model()
        // A slant piece: selected by a tap, turned right by Rotate and kept by the tick.
        val view = activity.findViewById<CollageView>(R.id.collage_view)!!
        tap(activity.waitFor(R.id.tick_img))
        // centreOf(1) averages the corners of area 1, so the tap lands inside the slant piece and
        // selects index 1.
        val (x, y) = view.centreOf(1)
        gesture(view, listOf(x to y))
        assertEquals(1, view.selectedIndex)
        tool(activity, "Rotate")
        tap(activity.waitFor(R.id.rotate_right))
        // Rotating a 600×400 photo a quarter turn swaps its sides to 400×600.
        assertEquals(400 to 600, view.getPhoto(1)!!.let { it.width to it.height })
        tap(activity.waitFor(R.id.tick_img))
        // The tick keeps the rotated photo: its width is still 400.
        assertEquals(400, view.getPhoto(1)!!.width)

        // Irregular pieces: a tap selects one, a drag moves its photo, a drop on another swaps them.
        tool(activity, "Layout")
        activity.pickTemplate(model.allTemplateList.lastIndex)
        tap(activity.waitFor(R.id.tick_img))
        val layout = activity.waitFor<RelativeLayout>(R.id.irregular_collage_view).getChildAt(0) as FramePhotoLayout
        val (first, second) = layout.mItemImageViews.let { it[0] to it[1] }
        // centerPolygon gives a point inside the piece's shape in the piece's own coordinates;
        // drop below adds the piece's left and top to turn it into layout coordinates.
        val centre = first.centerPolygon!!
        gesture(first, listOf(centre.x to centre.y))
        assertSame(first, layout.selectedPiece())
        // The matrix is compared as its short string, so the check passes only if the drag changes
        // a printed value.
        val matrix = first.getImageMatrix().toShortString()
        // Three points spaced 30, 20 apart move the photo by 60, 40 in all.
        gesture(first, listOf(centre.x to centre.y), listOf(centre.x + 30f to centre.y + 20f), listOf(centre.x + 60f to centre.y + 40f))
        assertNotEquals(matrix, first.getImageMatrix().toShortString())

        val paths = first.getImagePath() to second.getImagePath()
        // The drop point is the second piece's centre shifted by that piece's left and top.
        drop(layout, first, second.left + second.centerPolygon!!.x, second.top + second.centerPolygon!!.y)
        // After the drop, each of the two pieces holds the other's path.
        assertEquals(paths.second to paths.first, first.getImagePath() to second.getImagePath())

        // Replace puts a newly picked picture in the selected piece; Rotate turns it, the cross undoes it.
        tool(activity, "Replace")
        val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(3) != null }
        tap(grid.findViewHolderForAdapterPosition(3)!!.itemView)
        // After the swap, first holds the second's path, so a different path means the new picture
        // is in; it is polled because a single idle is not enough for it to load.
        Device.waitUntil { first.getImagePath() != paths.second }
        assertNotSame(paths.first, first.getImagePath())
        tool(activity, "Rotate")
        // The bitmap object is kept so the cross can be checked, by identity, to restore this
        // exact photo.
        val photo = first.image!!
        tap(activity.waitFor(R.id.rotate_left))
        // Turning left swaps the sides: the new width is the old height.
        assertEquals(photo.height, first.image!!.width)
        tap(activity.waitFor(R.id.cross_img))
        assertSame(photo, first.image)
    }

    @Test
    fun theMenusPagesComeBackAfterThePagerDropsThemAndABackgroundListAfterItsViewIsRebuilt() {
        val activity = collage()
        val model = activity.model()
        // The bottom menu fragment, whose child fragments hold the menu pages.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.bottom_features_container)!!
        // Layout drops the BG page out of sight; BG makes it again and its backgrounds still apply.
        fun pictures() = activity.waitFor<RecyclerView>(R.id.recycler_view) { it.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.image)?.isShown == true }
        activity.clickText("BG")
        pictures()
        // Opening Layout lets the pager drop the BG page, so opening BG again has to rebuild it
        // with working items.
        activity.clickText("Layout")
        activity.clickText("BG")
        val pictures = pictures()
        tap(pictures.findViewHolderForAdapterPosition(1)!!.itemView)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(model.currentCollageBordersModel!!.collageBG.endsWith("backgrounds_1.png"))

        // A list of backgrounds whose view is taken down and made again lists them again.
        val backgrounds = menu.childFragmentManager.fragments.first { it is Backgrounds && it.isResumed }
        // Only resumed fragments are taken, so a page that is kept but not on screen is never
        // picked.
        val pack = backgrounds.childFragmentManager.fragments.first { it is BGPacks && it.isResumed }
        // commitNow runs each transaction at once: detach destroys the pack's view and attach
        // creates it again with a new RecyclerView.
        pack.parentFragmentManager.commitNow { detach(pack) }
        pack.parentFragmentManager.commitNow { attach(pack) }
        val list = pack.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A missing list or adapter counts as zero items, which fails the assert rather than
        // throwing.
        assertTrue((list?.adapter?.itemCount ?: 0) > 1)
    }

    @Test
    fun anIrregularPieceTurnsToAnAngleKeepsASharedPhotoAndFillsItsEmptyPartWithItsColour() {
        val activity = collage()
        activity.pickTemplate(activity.model().allTemplateList.lastIndex)
        tap(activity.waitFor(R.id.tick_img))
        val layout = activity.waitFor<RelativeLayout>(R.id.irregular_collage_view).getChildAt(0) as FramePhotoLayout
        val piece = layout.mItemImageViews[0]
        // Draws the piece into a fresh bitmap of its own size on each call, so every check sees a
        // complete draw.
        fun drawn() = Bitmap.createBitmap(piece.width, piece.height, Bitmap.Config.ARGB_8888).also { piece.draw(Canvas(it)) }
        // The polygon centre is a point inside the piece where the photo shows.
        val (x, y) = piece.centerPolygon!!.let { it.x to it.y }

        // A see-through colour leaves the photo at full strength on every later draw.
        val photo = drawn().getPixel(x.toInt(), y.toInt())
        piece.setBackgroundColor(0x80FF0000.toInt())
        // One draw is made and thrown away before the checked one, so the assert covers a later
        // draw and not only the first one after the colour is set.
        drawn()
        assertEquals(photo, drawn().getPixel(x.toInt(), y.toInt()))

        // An angle asked for twice turns the photo once.
        piece.setImageRotation(30f)
        // Setting the same angle twice must not add up to 60 degrees.
        piece.setImageRotation(30f)
        // For a rotation by θ with scale s, values[0] is s·cos θ and values[1] is −s·sin θ, so
        // −atan2 gives θ whatever s is: at 30 degrees, atan2(−0.5s, 0.866s) is −30, negated to 30,
        // within 0.5.
        assertEquals(30.0, FloatArray(9).also(piece.getImageMatrix()::getValues).let { -Math.toDegrees(atan2(it[1], it[0]).toDouble()) }, 0.5)

        // The photo moved off the piece leaves it to the piece's colour.
        piece.setBackgroundColor(Color.RED)
        gesture(piece, listOf(x to y))
        // The first gesture selects the piece; this drag then moves right by its height and then
        // by three heights, far past its edges.
        gesture(piece, listOf(x to y), listOf(x + piece.height to y), listOf(x + 3f * piece.height to y))
        assertEquals(Color.RED, drawn().getPixel(x.toInt(), y.toInt()))

        // Pieces of one photo share its bitmap; a new photo in one leaves the others theirs.
        val twins = FramePhotoLayout(activity, FrameTemplates.forCount(3)[0].photoItems.onEach { it.imagePath = piece.getImagePath() })
        // Lays the twins out in a 300 by 300 size, with 0f for the two other arguments.
        twins.build(300, 300, 0f, 0f)
        // Gives the first twin another piece's path, so it loads a different photo from the other
        // twins.
        twins.mItemImageViews[0].setImagePath(layout.mItemImageViews[1].getImagePath())
        // That change must not recycle the bitmap the other twins share, nor the original piece's
        // bitmap.
        assertTrue(twins.mItemImageViews.drop(1).all { !it.image!!.isRecycled } && !piece.image!!.isRecycled)
    }

    /** Drops [piece], dragged, at ([x], [y]) of [layout], as the system's drag and drop would. */
    private fun drop(layout: FramePhotoLayout, piece: FrameImageView, x: Float, y: Float) {
        // obtain is looked up by name and the overload with the most parameters is used, so the
        // arguments below are matched to its parameter types rather than to a fixed signature.
        val obtain = DragEvent::class.java.declaredMethods.filter { it.name == "obtain" }.maxBy { it.parameterCount }
        // Arguments are filled by position and type: the action, x and y first, then zero or false
        // for other primitives, the dragged piece for an Object parameter, and null for any other
        // reference type.
        val args = obtain.parameterTypes.mapIndexed { index, type ->
            when {
                index == 0 -> DragEvent.ACTION_DROP
                index == 1 -> x
                index == 2 -> y
                type == Float::class.javaPrimitiveType -> 0f
                type == Int::class.javaPrimitiveType -> 0
                type == Boolean::class.javaPrimitiveType -> false
                type == Any::class.java -> piece
                else -> null
            }
        }
        // obtain is static, so it is invoked with a null receiver.
        val event = obtain.invoke(null, *args.toTypedArray()) as DragEvent
        // The drag listener is read from the layout's private listener holder and called directly,
        // without dispatch through the view tree.
        val listener = ReflectionHelpers.getField<View.OnDragListener>(ReflectionHelpers.getField(layout, "mListenerInfo"), "mOnDragListener")
        listener.onDrag(layout, event)
    }

    @Test
    fun aLeftCollageIsADraftThatReopensWithItsLayoutRebuiltFromItsSteps() {
        val activity = collage()
        val model = activity.model()
        // Template 5 and palette colour 2 give the draft both a layout and a colour to rebuild.
        activity.pickTemplate(5)
        activity.clickText("Colour")
        val palette = activity.waitFor<RecyclerView>(R.id.recycler_view) { it.findViewHolderForAdapterPosition(2) != null }
        tap(palette.findViewHolderForAdapterPosition(2)!!.itemView)
        tap(activity.waitFor(R.id.tick_img))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val saved = model.currentCollageBordersModel!!.copy()
        // Every area of the current layout is recorded so it can be compared with the rebuilt
        // layout.
        val areas = activity.findViewById<CollageView>(R.id.collage_view)!!.getCollageLayout()!!.let { layout -> (0 until layout.areaCount).map(layout::getArea) }
        activity.leave()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = main.openFirstDraft()
        assertEquals(CollageEditorActivity::class.java.name, intent.component!!.className)
        // The new editor is built from the draft's intent alone and has to rebuild the collage
        // from it.
        val reopened = Robolectric.buildActivity(CollageEditorActivity::class.java, intent).setup().get()
        val view = reopened.waitFor<CollageView>(R.id.collage_view) { it.getCollageLayout() != null && it.getPhoto(2) != null }
        val layout = view.getCollageLayout()!!
        // The reopened layout is a StraightInfoCollageLayout rebuilt from the draft's steps, yet
        // its areas must equal the recorded ones.
        assertTrue(layout is StraightInfoCollageLayout)
        assertEquals(areas, (0 until layout.areaCount).map(layout::getArea))
        assertEquals(saved, reopened.model().currentCollageBordersModel)
    }

    @Test
    fun saveKeepsTheCollageInThePicturesAndItsSaveAndShareScreenSharesGoesHomeOrBack() {
        val activity = collage()
        tap(activity.findViewById(R.id.save_txt)!!)
        // Saving ends by starting the next screen, so the test polls until a started activity is
        // queued.
        Device.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SaveAndShareActivity::class.java.name, intent.component!!.className)
        // install put pictures 1 to 3; the save's insert gets id max + 1 = 4 and is added last, so
        // the expected URI ends in 4.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DevicePictures.pictures.last().first)
        assertEquals(uri.toString(), intent.getStringExtra("image_path"))
        val saved = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The saved image is as wide as the collage view.
        assertEquals(activity.findViewById<CollageView>(R.id.collage_view)!!.width, saved.width)

        // The share screen is built from the same intent the save started.
        val share = Robolectric.buildActivity(SaveAndShareActivity::class.java, intent).setup().get()
        share.waitFor<View>(R.id.save_success_layout)
        tap(share.findViewById(R.id.okay)!!)
        assertTrue(!share.findViewById<View>(R.id.save_success_layout)!!.isShown)
        tap(share.findViewById(R.id.share_btn)!!)
        // Share starts an intent whose EXTRA_INTENT is the send intent, which carries the saved
        // URI as its stream.
        val send = shadowOf(share).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        tap(share.findViewById(R.id.back_to_home_btn)!!)
        assertEquals(MainActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
        assertTrue(share.isFinishing)

        // A second share screen checks that a back press on its own finishes it.
        val again = Robolectric.buildActivity(SaveAndShareActivity::class.java, intent).setup().get()
        again.onBackPressedDispatcher.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
