/*
 * Robolectric tests of the photo editor's Filter and Adjust panels, which judge results by the
 * colour matrix set on the fg_image view. Each test opens the editor with editPhoto, opens a panel
 * with tool, and waits on views and state with waitFor and Device.waitUntil. A panel counts as
 * closed once the fragment back stack is empty. Packs are picked by tapping packImg in the pack
 * list. Some tests reach into FilterViewModel and FilterAndAdjustmentViewModel to alter a pack,
 * push a view state or send intents directly.
 */
package com.project.filter

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.composeNode
import com.elrodex.newflora.tap
import com.elrodex.newflora.tapCompose
import com.elrodex.newflora.tool
import com.elrodex.newflora.waitFor
import com.google.android.material.slider.Slider
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.intent.SetAdjustmentAndFiltersIntent
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.project.filter.ui.main.viewstate.FiltersViewState
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.project.photo_editor.editPhoto
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The filter and adjust panels in the photo editor. */
@RunWith(RobolectricTestRunner::class)
class FilterTest {
    @get:Rule
    val serverRule = ServerRule()

    /**
     * Waits until the list uses EffectsPacksAdapter and position 4 has a bound holder, so packs 0
     * to 4 can all be tapped.
     */
    private fun packs(activity: PhotoEditorActivity) = activity.waitFor<RecyclerView>(R.id.recyclerView) {
        it.adapter is EffectsPacksAdapter && it.findViewHolderForAdapterPosition(4) != null
    }

    private fun pick(activity: PhotoEditorActivity, position: Int) =
        tap(packs(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.packImg)!!)

    /** The colour matrix the photo is drawn with (identity when it has none). */
    private fun photoMatrix(activity: PhotoEditorActivity) = ColorMatrix().also { matrix ->
        (activity.findViewById<ZoomableImageView>(R.id.fg_image)!!.colorFilter as? ColorMatrixColorFilter)?.getColorMatrix(matrix)
    }.array

    /**
     * Matches within 0.01, so waitForRed(activity, 1f) means red is drawn unscaled.
     */
    private fun waitForRed(activity: PhotoEditorActivity, scale: Float) = Device.waitUntil { kotlin.math.abs(photoMatrix(activity)[0] - scale) < 0.01f }

    private fun panelClosed(activity: FragmentActivity) = Device.waitUntil { activity.supportFragmentManager.backStackEntryCount == 0 }

    @Test
    fun aPackAppliesToThePhotoItsStrengthBlendsItAndTheTickKeepsItInTheSave() {
        val activity = editPhoto()
        tool(activity, "Filter")
        assertEquals(5, packs(activity).adapter!!.itemCount)
        pick(activity, 2)
        // Pack 2 scales red by 0.8.
        waitForRed(activity, 0.8f)

        // At 90% strength a scale below 1 moves up by a tenth and one above 1 shrinks to 90%.
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<Filter>().single()
        val strength = activity.waitFor<Slider>(R.id.seek_bar)
        strength.value = 90f
        // Setting value from code fires no slider touch callbacks, so the fragment's stop-tracking
        // listener is called by hand to apply the strength.
        filter.onTouchListener!!.onStopTrackingTouch(strength)
        waitForRed(activity, 0.9f)
        tap(activity.waitFor(R.id.tick_img))
        panelClosed(activity)

        tap(activity.waitFor(R.id.save_txt))
        // Waits for the save_and_continue view whose tag is "free" before tapping it.
        tap(activity.waitFor(R.id.save_and_continue) { it.tag == "free" })
        activity.waitFor<View>(R.id.share_btn)
        // The newest entry in DevicePictures is taken as the picture just saved.
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DevicePictures.pictures.last().first)
        val pixel = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.getPixel(10, 10)
        // Red 0.9 is 0.8 raised by a tenth, and blue 1.08 is 90% of pack 2's 1.2. The unfiltered
        // pixel is taken to be red 0x33 and blue 0xCC, with a tolerance of 3.
        assertEquals(0x33 * 0.9, Color.red(pixel).toDouble(), 3.0)
        assertEquals(0xCC * 1.08, Color.blue(pixel).toDouble(), 3.0)
    }

    @Test
    fun offlineThePanelListsTheBuiltInPacks() {
        Device.setOnline(false)
        val activity = editPhoto()
        tool(activity, "Filter")
        // Offline, the built-in list still holds five packs.
        assertEquals(5, packs(activity).adapter!!.itemCount)
        pick(activity, 1)
        // Any change from the identity shows that the built-in pack was applied.
        Device.waitUntil { !photoMatrix(activity).contentEquals(ColorMatrix().array) }
    }

    @Test
    fun cancelBringsBackTheKeptPackWhichTheReopenedPanelShows() {
        val activity = editPhoto()
        tool(activity, "Filter")
        pick(activity, 1)
        waitForRed(activity, 1.2f)
        tap(activity.waitFor(R.id.tick_img))
        panelClosed(activity)

        tool(activity, "Filter")
        // The reopened panel marks the kept pack 1 as selected.
        assertEquals(1, (packs(activity).adapter as EffectsPacksAdapter).lastSelected)
        pick(activity, 2)
        waitForRed(activity, 0.8f)
        // Back cancels pack 2, so the photo returns to pack 1's red of 1.2 rather than to plain.
        activity.onBackPressedDispatcher.onBackPressed()
        panelClosed(activity)
        waitForRed(activity, 1.2f)
    }

    @Test
    fun anAdjustmentChangesThePhotoIsMarkedAndIsDroppedByCancelOrKeptByTheTick() {
        val activity = editPhoto()
        tool(activity, "Adjust")
        val slider = activity.waitFor<Slider>(R.id.seek_bar)
        slider.value = 150f
        Device.waitUntil { !photoMatrix(activity).contentEquals(ColorMatrix().array) }
        val tabs = activity.waitFor<RecyclerView>(R.id.recyclerView)
        // A changed adjustment shows the dot on its tab, which is tab 0.
        assertTrue(tabs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dot)!!.isShown)
        tap(activity.waitFor(R.id.cross_img))
        panelClosed(activity)
        // The cross drops the change, and the matrix goes back to the identity.
        Device.waitUntil { photoMatrix(activity).contentEquals(ColorMatrix().array) }

        tool(activity, "Adjust")
        activity.waitFor<Slider>(R.id.seek_bar).value = 150f
        Device.waitUntil { !photoMatrix(activity).contentEquals(ColorMatrix().array) }
        val brightened = photoMatrix(activity)
        tap(activity.waitFor(R.id.tick_img))
        panelClosed(activity)
        tool(activity, "Adjust")
        // Waits until the reopened slider shows the kept 150 before reading it.
        assertEquals(150f, activity.waitFor<Slider>(R.id.seek_bar) { it.value == 150f }.value)
        assertTrue(brightened.contentEquals(photoMatrix(activity)))

        // Kept again, with a pack picked and cancelled over it: that pack does not come back when
        // an Adjust panel opened later is cancelled.
        tap(activity.waitFor(R.id.tick_img))
        tool(activity, "Filter")
        pick(activity, 2)
        Device.waitUntil { !photoMatrix(activity).contentEquals(brightened) }
        activity.onBackPressedDispatcher.onBackPressed()
        Device.waitUntil { photoMatrix(activity).contentEquals(brightened) }
        tool(activity, "Adjust")
        activity.waitFor<Slider>(R.id.seek_bar) { it.value == 150f }
        tap(activity.waitFor(R.id.cross_img))
        val viewModel = ViewModelProvider(activity)[FilterAndAdjustmentViewModel::class.java]
        // Waiting for filterJob to complete means the cancel's redraw is done, and idling the
        // looper then delivers it to the view before the check.
        Device.waitUntil { activity.supportFragmentManager.backStackEntryCount == 0 && viewModel.filterJob!!.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(brightened.contentEquals(photoMatrix(activity)))
    }

    @Test
    fun aRewardedPackIsUnlockedByTheAdForGoodWhileAPaidOneStaysLocked() {
        val activity = editPhoto()
        tool(activity, "Filter")
        pick(activity, 3)
        // Pack 3 opens no dialog when picked.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        tap(activity.waitFor(R.id.tick_img))
        // Its tick leaves the panel on the back stack.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        pick(activity, 4)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        val store = DaggerMyApp_HiltComponents_SingletonC.singletonCImpl(activity).filterDataStoreProvider.get()
        // readIsUnlock may give no flow, and first() reads its current value, so this polls until
        // id 44 is stored as unlocked.
        Device.waitUntil { runBlocking { store.readIsUnlock(44)?.first() } == true }
        tap(activity.waitFor(R.id.tick_img))
        panelClosed(activity)

        // A second editor reads the packs afresh, so the unlock must come from the store.
        val next = editPhoto()
        tool(next, "Filter")
        packs(next)
        val vintage = ViewModelProvider(next)[FilterViewModel::class.java].allFiltersList.single { it.id == 44 }
        assertEquals("Free", vintage.tag_title)
        // Id 43, pack 3, stays locked.
        assertFalse(ViewModelProvider(next)[FilterViewModel::class.java].allFiltersList.single { it.id == 43 }.tag_title == "Free")
    }

    @Test
    fun aPackOfFewerThanTwentyValuesLeavesThePhotoPlainAtAnyStrengthAndWhenBroughtBack() {
        val activity = editPhoto()
        tool(activity, "Filter")
        packs(activity)
        // Warm without its alpha row.
        ViewModelProvider(activity)[FilterViewModel::class.java].allFiltersList[1].colorList =
            floatArrayOf(1.2f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 0.8f, 0f, 0f)
        pick(activity, 1)
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<Filter>().single()
        val strength = activity.waitFor<Slider>(R.id.seek_bar)
        strength.value = 90f
        filter.onTouchListener!!.onStopTrackingTouch(strength)
        Device.waitUntil { filter.opacityUpdateJob!!.isCompleted }
        // The strength job must finish normally with the short pack, not be cancelled.
        assertFalse(filter.opacityUpdateJob!!.isCancelled)
        tap(activity.waitFor(R.id.tick_img))
        panelClosed(activity)

        tool(activity, "Filter")
        pick(activity, 2)
        waitForRed(activity, 0.8f)
        activity.onBackPressedDispatcher.onBackPressed()
        panelClosed(activity)
        // Cancelling pack 2 brings back the kept short pack, which draws as plain: red 1.
        waitForRed(activity, 1f)
    }

    @Test
    fun aLatePackIsInsertedAsTheLastRow() {
        val activity = editPhoto()
        tool(activity, "Filter")
        val adapter = packs(activity).adapter as EffectsPacksAdapter
        val inserted = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart
            }
        })
        // Pushing an UpdateFilterObject state straight into the view model stands for a pack that
        // arrives after the list is shown.
        ViewModelProvider(activity)[FilterViewModel::class.java]._filtersLiveData.value =
            FiltersViewState.UpdateFilterObject(EffectsSpecificCategoryDataModel().apply { title = "Late" })
        // The adapter held five packs, so the one insert starts at position 5, after them.
        assertEquals(listOf(5), inserted)
    }

    @Test
    fun cancelOnTheSecondOfTwoImagesLeavesTheFirstAlone() {
        val activity = editPhoto()
        // The panel as an editor of two images opens it for the second one.
        activity.supportFragmentManager.commit {
            // Opens the panel for image index 1 of 2 with an empty path, as a two-image editor
            // does, rather than through tool.
            add(R.id.bottom_features_container, Filter().apply {
                arguments = bundleOf("allImagesCount" to 2, "imagesIndexOrLimit" to 1, "imagePath" to "")
            })
            addToBackStack(null)
        }
        pick(activity, 2)
        waitForRed(activity, 0.8f)
        val redrawn = mutableListOf<Int>()
        // Records the image position of every filter-and-adjustment redraw from here on.
        ViewModelProvider(activity)[FilterAndAdjustmentViewModel::class.java]._adjustAndFilterLiveData.observe(activity) {
            if (it is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment) redrawn += it.position
        }
        activity.onBackPressedDispatcher.onBackPressed()
        panelClosed(activity)
        waitForRed(activity, 1f)
        // The cancel redraws only image 1, never image 0.
        assertFalse(0 in redrawn)
    }

    @Test
    fun theEditorsIntentsDrawTheirMatrixOnThePhoto() {
        val activity = editPhoto()
        val viewModel = ViewModelProvider(activity)[FilterAndAdjustmentViewModel::class.java]
        listOf(
            SetAdjustmentAndFiltersIntent.SetFilter(0),
            SetAdjustmentAndFiltersIntent.SetFilterOpacity(0),
            SetAdjustmentAndFiltersIntent.UpdateCancelFilter(0),
        ).forEachIndexed { index, intent ->
            viewModel.finalMatrix = ColorMatrix().apply { setScale(0.5f + index / 10f, 1f, 1f, 1f) }
            // send suspends until the intent channel takes it, so runBlocking waits for that.
            runBlocking { viewModel.filterAndAdjustmentIntent.send(intent) }
            waitForRed(activity, 0.5f + index / 10f)
        }
        // No image has an index below 0, so no kept adjustment or filter: the photo is drawn plain.
        runBlocking { viewModel.filterAndAdjustmentIntent.send(SetAdjustmentAndFiltersIntent.UpdateCancelAdjust(-1)) }
        waitForRed(activity, 1f)
    }
}
