/*
 * Drives BlendEffectEditorActivity starting from the main screen. blend() installs one picture,
 * opens a blend asset, builds the editor from the started intent and picks the photo at gallery
 * position 1. Tests then read BlendEffectViewModel for layers, photo path and bitmaps, and compare
 * them with the bitmap shown in fg_image. They cover saving at a chosen quality, sharing, leaving
 * to keep a draft and reopening it, and background removal with the server up or stopped.
 */
package com.project.blend_effect

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.composeTexts
import com.elrodex.newflora.openFirstDraft
import com.elrodex.newflora.leave
import com.elrodex.newflora.started
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.waitFor
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.common.enum_classes.SaveQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The blend editor from the app's start: the photo in the blend, its blends, save and share, drafts. */
@RunWith(RobolectricTestRunner::class)
class BlendEditorTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Opens the blend [id] ("Double Exposure") from the main screen and picks a photo of [folder] for it. */
    private fun blend(id: Int = 8, folder: String = "DCIM/Camera/", beforePick: () -> Unit = {}): Pair<MainActivity, BlendEffectEditorActivity> {
        // Installs a single picture, id 1, in the given folder.
        DevicePictures.install(1L to folder)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.eventForCategoryClick(FrameObject(id = id, frameBody = id))
        // Peeks at started activities until the category click has started one, and only then
        // takes that intent.
        Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(BlendEffectEditorActivity::class.java, shadowOf(main).nextStartedActivity).setup().started()
        // The wait lasts until the grid has a holder at position 1, which is then tapped to pick
        // the photo.
        val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(1) != null }
        // beforePick runs once the gallery is ready but before the pick, so a test can stop the
        // server before the requests the pick triggers.
        beforePick()
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        return main to activity
    }

    /**
     * Waits until fg_image has a drawable and returns its bitmap. The cast fails the test if the
     * drawable is not a BitmapDrawable.
     */
    private fun shown(activity: BlendEffectEditorActivity) =
        (activity.waitFor<ImageView>(R.id.fg_image) { it.drawable != null }.drawable as BitmapDrawable).bitmap

    @Test
    fun thePhotoIsBlendedWithTheAssetsLayersAndBlendStepsTheirBlend() {
        val (_, activity) = blend()
        val blend = ViewModelProvider(activity)[BlendEffectViewModel::class.java]
        // Three layer bitmaps are awaited, while the list of layers holds two modes, SCREEN then
        // OVERLAY.
        Device.waitUntil { blend.layerBitmaps.size == 3 }
        assertEquals(listOf(BlendModeCompat.SCREEN, BlendModeCompat.OVERLAY), blend.layers.map { it.mode })
        // The shown blend is 1080 by 1920, so the centre pixel read before and after is at (540,
        // 960).
        assertEquals(1080 to 1920, shown(activity).let { it.width to it.height })
        val before = shown(activity).getPixel(540, 960)

        // One use of the Blend tool must turn the first layer from SCREEN to OVERLAY and change
        // the centre pixel.
        tool(activity, "Blend")
        assertEquals(listOf(BlendModeCompat.OVERLAY, BlendModeCompat.OVERLAY), blend.layers.map { it.mode })
        assertNotEquals(before, shown(activity).getPixel(540, 960))
    }

    @Test
    fun saveWritesTheBlendAtTheChosenSizeSharesItAndGoesHome() {
        val (_, activity) = blend()
        shown(activity)
        tap(activity.waitFor(R.id.save_txt))
        // Medium is locked for a user without pro: its sheet's cross goes back to low.
        tap(activity.waitFor(R.id.medium))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cross_img)!!)
        assertEquals(SaveQuality.LOW, ViewModelProvider(activity)[BlendEffectViewModel::class.java].currentQuality)
        tap(activity.waitFor(R.id.save_and_continue))

        activity.waitFor<View>(R.id.share_btn)
        // The saved picture is the last entry in DevicePictures, and its id gives the content uri
        // used to read it back.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DevicePictures.pictures.last().first)
        val saved = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // The saved size of 1280 by 2276 differs from the shown 1080 by 1920, yet keeps the same
        // shape: 1280/2276 and 1080/1920 both come to about 0.562.
        assertEquals(1280 to 2276, saved.width to saved.height)
        tap(activity.waitFor(R.id.share_btn))
        // The started intent carries the ACTION_SEND intent inside EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        tap(activity.waitFor(R.id.back_to_home_btn))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingKeepsABlendingDraftThatReopensInTheBlendEditor() {
        val (main, activity) = blend()
        val blend = ViewModelProvider(activity)[BlendEffectViewModel::class.java]
        Device.waitUntil { blend.layerBitmaps.size == 3 }
        tool(activity, "Blend")
        // The photo path is stored so the reopened draft can be checked against it.
        val photo = blend.photoPath
        activity.leave()

        // openFirstDraft supplies the intent that reopens the draft. The editor built from it must
        // restore the size, the photo, and the OVERLAY and OVERLAY modes set before leaving.
        val reopened = Robolectric.buildActivity(BlendEffectEditorActivity::class.java, main.openFirstDraft()).setup().get()
        val draft = ViewModelProvider(reopened)[BlendEffectViewModel::class.java]
        assertEquals(1080 to 1920, shown(reopened).let { it.width to it.height })
        assertEquals(photo, draft.photoPath)
        assertEquals(listOf(BlendModeCompat.OVERLAY, BlendModeCompat.OVERLAY), draft.layers.map { it.mode })
        assertEquals(1, draft.userPlaces.size)
    }

    /** Waits until the blend's remove-background request has ended and its progress is gone. */
    private fun removalDone(activity: BlendEffectEditorActivity): BlendEffectViewModel {
        val blend = ViewModelProvider(activity)[BlendEffectViewModel::class.java]
        // Both conditions must hold: the removal path must be set and the progress layout gone, so
        // checks run only after the request and its UI have finished.
        Device.waitUntil { blend.backgroundRemovedFrom.isNotEmpty() && activity.findViewById<View>(R.id.progress_layout)!!.visibility == View.GONE }
        return blend
    }

    @Test
    fun theCutOutBlendShowsThePhotoWithoutTheBackgroundThatTheServiceRemoved() {
        // Asset 12 is used with a picture from the Pictures/Screenshots/ folder.
        val (_, activity) = blend(12, "Pictures/Screenshots/")
        // A spot of the photo's background, in the asset's place for the photo.
        val before = shown(activity).getPixel(60, 700)
        val blend = removalDone(activity)
        // After removal, pixel (5, 5) is transparent while (300, 200) stays white, and the shown
        // blend changes where the background was.
        assertEquals(Color.TRANSPARENT, blend.photoBitmap!!.getPixel(5, 5))
        assertEquals(Color.WHITE, blend.photoBitmap!!.getPixel(300, 200))
        assertEquals(blend.photoPath, blend.backgroundRemovedFrom)
        assertNotEquals(before, shown(activity).getPixel(60, 700))
    }

    @Test
    fun aFailedRemovalLeavesThePhotoAsItWas() {
        // The server is stopped before the pick, so the removal request fails.
        val (_, activity) = blend(12, "Pictures/Screenshots/") { serverRule.server.stop() }
        val blend = removalDone(activity)
        // An alpha of 255 at (5, 5) means the background was kept. backgroundRemovedFrom is still
        // set on failure, which is what lets removalDone's wait end.
        assertEquals(255, Color.alpha(blend.photoBitmap!!.getPixel(5, 5)))
        assertEquals(blend.photoPath, blend.backgroundRemovedFrom)
    }
}
