/*
 * Drives the photo editor through its real screens under Robolectric, then checks the results on
 * PhotoEditorViewModel, EffectViewModel and the ZoomableImageView that shows the photo. Every test
 * begins with editPhoto, so it starts on a fresh, non-draft edit of the 600×400 picture with the
 * in-memory rewarded list empty. Panels are opened with tool(), and each asynchronous change is
 * awaited with waitFor or Device.waitUntil before anything is asserted. The draft tests leave the
 * editor, build a MainActivity, and start a new PhotoEditorActivity with the intent that
 * openFirstDraft returns. Shared globals such as ConstantsCommon.rewardedAssetsList carry over
 * between activities within a test.
 */
package com.project.photo_editor

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.openFirstDraft
import com.elrodex.newflora.composeTexts
import com.elrodex.newflora.leave
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.waitFor
import com.google.android.material.tabs.TabLayout
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.fragments.BaseEffectsVerticle
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.core.view.allViews
import com.elrodex.newflora.gesture
import com.project.crop.ui.main.fragment.Crop
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The photo editor from its own start: the picker, the effects, rotation, save and share, drafts. */
@RunWith(RobolectricTestRunner::class)
class PhotoEditorTest {
    /**
     * As a JUnit rule, it wraps each test method in this class.
     */
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun aPickedPhotoTakesEffectsByBlendModeAndOpacityLockedOnesAskFirstAndItRotates() {
        val activity = editPhoto()
        // This provider is keyed on the activity, so it returns the same view model the activity
        // uses, and its fields show the live state of the UI.
        val editor = ViewModelProvider(activity)[PhotoEditorViewModel::class.java]
        val image = activity.waitFor<ZoomableImageView>(R.id.fg_image)
        assertEquals(600 to 400, editor.originalWidth to editor.originalHeight)
        // effects returns only when the strip has four items and position 2 is bound, so the taps
        // at positions 0 and 2 below land on real item views.
        val list = effects(activity)
        val tabs = activity.waitFor<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Light", "Colour"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The effect arrives asynchronously, so the blend mode is checked only once effectBitmap
        // is set. The first item draws with SCREEN.
        Device.waitUntil { image.effectBitmap != null }
        assertEquals(BlendModeCompat.SCREEN, image.effectMode)
        // The progress is passed through unscaled: a progress of 100 becomes an opacity of 100f.
        activity.waitFor<SeekBar>(R.id.opacity_seekbar).progress = 100
        assertEquals(100f, image.opacity)

        // Warm Glow is Rewarded: the user is asked to watch an ad or get pro, and the effect stays.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        // The latest dialog is the unlock prompt. Dismissing it without a choice must leave the
        // SCREEN effect from the first tap in place.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(BlendModeCompat.SCREEN, image.effectMode)

        // The full catalogue hands its pick back to the editor.
        activity.clickText("All")
        // The catalogue is a destination of the nav host, so it is found through the child
        // fragment manager's primaryNavigationFragment.
        val screens = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        var catalogue: RecyclerView? = null
        // catalogue is looked up again on each poll, because the fragment and its binding may not
        // exist yet. The poll ends once position 1 is bound.
        Device.waitUntil {
            catalogue = (screens.primaryNavigationFragment as? BaseEffectsVerticle)?._binding?.recyclerView
            catalogue?.findViewHolderForAdapterPosition(1) != null
        }
        // The catalogue arriving again while it is open (as the server's answer does) replaces its list.
        val vertical = screens.primaryNavigationFragment as BaseEffectsVerticle
        // The last item is kept by reference. The check below uses !== so that it sees a new list
        // even when the new items equal the old ones.
        val last = vertical.recyclerAdapter!!.myList.last()
        ViewModelProvider(activity)[EffectViewModel::class.java].effectIntent.trySend(EffectIntent.FetchEffects())
        // The poll also waits for pending adapter updates, so that the item count and the view
        // holders read below belong to the new list.
        Device.waitUntil { vertical.recyclerAdapter!!.myList.last() !== last && !catalogue!!.hasPendingAdapterUpdates() }
        val catalogueTabs = vertical.binding.tabLayout
        assertEquals(listOf("Light", "Colour"), (0 until catalogueTabs.tabCount).map { catalogueTabs.getTabAt(it)!!.text })
        // The count is still four, not eight, so the second fetch replaced the list rather than
        // adding to it.
        assertEquals(4, catalogue!!.adapter!!.itemCount)
        tap(catalogue!!.findViewHolderForAdapterPosition(1)!!.itemView)
        // The image view is looked up on each poll instead of reusing image. If it is missing, the
        // poll counts that as not yet done.
        Device.waitUntil { activity.findViewById<View>(R.id.fg_image)?.let { (it as ZoomableImageView).effectMode == BlendModeCompat.OVERLAY } == true }

        tool(activity, "Rotate")
        tap(activity.waitFor(R.id.rotate_right))
        // A quarter turn swaps the photo's sides, from 600×400 to 400×600. The rotation is read
        // only after the tick commits it.
        Device.waitUntil { editor.originalWidth == 400 && editor.originalHeight == 600 }
        tap(activity.waitFor(R.id.tick_img))
        assertEquals(90f, editor.rotation)
    }

    @Test
    fun theCropPanelCutsThePhotoToTheFrameAndItsCancelLeavesIt() {
        val activity = editPhoto()
        val editor = ViewModelProvider(activity)[PhotoEditorViewModel::class.java]
        // Searches the whole window for the crop frame. It gives null once the crop panel is
        // closed.
        fun area() = activity.window.decorView.allViews.filterIsInstance<Crop.CropArea>().firstOrNull()
        tool(activity, "Crop")
        Device.waitUntil { area()?.rect?.isEmpty == false }
        // The cross closes the panel without cutting the photo, so the size stays at 600×400.
        tap(activity.waitFor(R.id.cross_img))
        Device.waitUntil { area() == null }
        assertEquals(600 to 400, editor.originalWidth to editor.originalHeight)

        // The frame starts a tenth in from each side; its right edge is dragged in by 40%.
        tool(activity, "Crop")
        Device.waitUntil { area()?.rect?.isEmpty == false }
        val frame = area()!!
        val (x, y) = frame.rect.right to frame.rect.bottom
        // The drag starts at the frame's bottom-right corner and moves left in two steps, reaching
        // 0.2 and then 0.4 of the view's width.
        gesture(frame, listOf(x to y), listOf(x - frame.width * 0.2f to y), listOf(x - frame.width * 0.4f to y))
        tap(activity.waitFor(R.id.tick_img))
        // Expected size: the frame covers 600 × 0.8 = 480, minus 600 × 0.4 = 240, which leaves 240
        // wide. The height is 400 × 0.8 = 320, and 319 is allowed for rounding.
        Device.waitUntil { editor.originalWidth == 240 && editor.originalHeight in 319..320 }

        // The draft keeps the cropped photo.
        effects(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reopened = Robolectric.buildActivity(PhotoEditorActivity::class.java, main.openFirstDraft()).setup().get()
        val reopenedEditor = ViewModelProvider(reopened)[PhotoEditorViewModel::class.java]
        // A width of 240, not 600, shows that the draft stored the cropped photo.
        Device.waitUntil { reopenedEditor.originalWidth == 240 }
    }

    @Test
    fun theRotatePanelTurnsAndFlipsThePhotoAndItsCancelBringsItBack() {
        val activity = editPhoto()
        val editor = ViewModelProvider(activity)[PhotoEditorViewModel::class.java]
        val image = activity.waitFor<ZoomableImageView>(R.id.fg_image)
        tool(activity, "Rotate")
        // A left quarter turn is recorded as 270 in rotationForCrop. Like any quarter turn, it
        // makes the width 400.
        tap(activity.waitFor(R.id.rotate_left))
        tap(activity.waitFor(R.id.flip_horizontal))
        Device.waitUntil { editor.originalWidth == 400 && image.flipHorizontal }
        assertEquals(270f, image.rotationForCrop)
        // The cross undoes both the turn and the flip.
        tap(activity.waitFor(R.id.cross_img))
        Device.waitUntil { editor.originalWidth == 600 && !image.flipHorizontal }
        assertEquals(0f, editor.rotation)
    }

    @Test
    fun aRewardedEffectIsDrawnAfterTheAdAndStaysUnlockedInANewEditor() {
        val activity = editPhoto()
        tap(effects(activity).findViewHolderForAdapterPosition(2)!!.itemView)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // Item 0 of the unlock dialog is the option that ends with the effect drawn, in this case
        // with MULTIPLY.
        Device.waitUntil { activity.findViewById<ZoomableImageView>(R.id.fg_image)!!.effectMode == BlendModeCompat.MULTIPLY }
        // The unlocked effect's id is added to the global in-memory list.
        assertTrue(9 in ConstantsCommon.rewardedAssetsList)

        // Read back from the "frames" store by the next editor's catalogue.
        ConstantsCommon.rewardedAssetsList.clear()
        // Because the in-memory list was cleared above, the tags checked below cannot come from
        // it.
        val next = Robolectric.buildActivity(PhotoEditorActivity::class.java).setup().get()
        val catalogue = ViewModelProvider(next)[EffectViewModel::class.java]
        // Two categories, matching the two tabs of the strip.
        Device.waitUntil { catalogue.effectsListWithCategory.size == 2 }
        assertEquals(listOf("Free", "Paid"), catalogue.effectsListWithCategory[1].frames.map { it.tag_title })
    }

    @Test
    fun saveWritesThePhotoAtTheChosenSizeSharesItAndGoesHome() {
        val activity = editPhoto()
        tap(activity.waitFor(R.id.save_txt))
        // Medium is locked for a user without pro: the unlock sheet opens and its cross goes back to low.
        tap(activity.waitFor(R.id.medium))
        // Tapping Medium opened the unlock sheet, which is now the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.cross_img)!!)
        assertTrue(!sheet.isShowing)
        // Closing the sheet leaves the quality at LOW, the level the save then uses.
        assertEquals(SaveQuality.LOW, ViewModelProvider(activity)[PhotoEditorViewModel::class.java].currentQuality)
        tap(activity.waitFor(R.id.save_and_continue))

        // The share button appears only once the save has finished.
        activity.waitFor<View>(R.id.share_btn)
        // Each entry is a pair of the picture's id and its folder. The newest save is the last
        // entry.
        val saved = DevicePictures.pictures.last()
        assertEquals("Pictures/Photo Frames", saved.second)
        val uri = ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.first)
        // Low quality: 1280 wide, the photo's 3:2 kept.
        activity.contentResolver.openInputStream(uri)!!.use { stream ->
            val bitmap = BitmapFactory.decodeStream(stream)
            // 1280 × 400 / 600 = 853.3, so the height is 853.
            assertEquals(1280 to 853, bitmap.width to bitmap.height)
        }

        tap(activity.waitFor(R.id.share_btn))
        // Share starts a chooser. The SEND intent inside it must carry the saved picture's uri as
        // its stream.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        tap(activity.waitFor(R.id.back_to_home_btn))
        // The home button finishes the editor.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingKeepsADraftThatReopensFromMyWorkWithItsPhotoRotationAndEffect() {
        val activity = editPhoto()
        // Position 0 is the SCREEN effect that the reopened draft is expected to keep.
        tap(effects(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        Device.waitUntil { activity.findViewById<ZoomableImageView>(R.id.fg_image)!!.effectBitmap != null }
        tool(activity, "Rotate")
        tap(activity.waitFor(R.id.rotate_right))
        tap(activity.waitFor(R.id.tick_img))
        // Waiting for the strip again makes sure the editor has returned from the rotate panel
        // before it is left.
        effects(activity)
        activity.leave()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reopened = Robolectric.buildActivity(PhotoEditorActivity::class.java, main.openFirstDraft()).setup().get()
        // The wait covers both the photo and the effect, because the draft restores each of them.
        val image = reopened.waitFor<ZoomableImageView>(R.id.fg_image) { it.drawable != null && it.effectBitmap != null }
        val editor = ViewModelProvider(reopened)[PhotoEditorViewModel::class.java]
        // The width is 400 because the draft keeps the quarter turn.
        Device.waitUntil { editor.originalWidth == 400 }
        assertEquals(BlendModeCompat.SCREEN, image.effectMode)
        assertNotNull(editor.effectBitmap)

        // Its strip lists the effects again, and a tap on one draws it over the draft's photo.
        tap(effects(reopened).findViewHolderForAdapterPosition(1)!!.itemView)
        val tabs = reopened.waitFor<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Light", "Colour"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Position 1 gives OVERLAY here too. The width stays 400, so drawing a new effect does not
        // reload the photo unrotated.
        Device.waitUntil { image.effectMode == BlendModeCompat.OVERLAY }
        assertEquals(400, editor.originalWidth)

        // An effect opened from the app afterwards is a new edit: it starts at the gallery.
        main.eventForCategoryClick(FrameObject(id = 7, frameBody = 7))
        Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val fresh = Robolectric.buildActivity(PhotoEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        fresh.waitFor<RecyclerView>(R.id.gallery_rv)
    }
}
