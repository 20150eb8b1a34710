/*
 * Drives the My Work screen of MainActivity under Robolectric. A draft saved through
 * DraftViewModel must show in the list. It is read back through EditorRepository on a second Room
 * handle to the same database and then deleted from the item's dialog. Other tests bind the list
 * adapter twice to check late thumbnails, and check the recently used frames and the saved
 * pictures. Every test starts from myWork(), and ServerRule is applied around each one.
 */
package com.elrodex.newflora.ui.fragments.mywork

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.frameIds
import com.elrodex.newflora.tap
import com.elrodex.newflora.ui.activities.main.FrameObject
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.fragments.mywork.adapter.MyWorkRV
import com.elrodex.newflora.waitFor
import com.project.common.data_source.MyDatabase
import com.project.common.data_source.retrofit.RetrofitInterface
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.EditorRepository
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWorkTest {
    @get:Rule
    val serverRule = ServerRule()

    /**
     * Builds MainActivity through its whole lifecycle with setup() and taps the My Work navigation
     * item, so each test starts on that screen. The !! makes a missing view fail the test at once.
     */
    private fun myWork(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.myWorkFragment)!!)
        return main
    }

    @Test
    fun aDraftIsListedReadBackWholeAndDeletedWithItsFolder() {
        val main = myWork()
        // The draft's files live under filesDir/drafts/1. Later the test waits for this folder to
        // vanish, which shows that deleting the draft also removes its files.
        val folder = File(main.filesDir, "drafts/1").apply { mkdirs() }
        val thumbnail = File(folder, "thumbnail.png")
        // A 4 by 3 bitmap is wider than tall, so a shown thumbnail can be told from a portrait
        // placeholder by its shape. The same height of 3 is checked again on the sticker that is
        // read back.
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        thumbnail.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Two child images are added in the order second, first, along with one image sticker and
        // one text sticker, so the read-back can check order, count and fields for every table.
        val draft = DbAllTablesModel(
            FrameParentModel(type = "frame", editor = "Solo", thumbnailPath = thumbnail.path, effectMatix = floatArrayOf(1f, 2f)),
            listOf(FrameChildImagesModel(originalPath = "second.jpg", dotPositionList = listOf(3, 4)), FrameChildImagesModel(originalPath = "first.jpg")),
            listOf(FrameChildImageStickerModel(drawable = bitmap, positionMatrix = floatArrayOf(0.5f))),
            listOf(FrameChildTextStickerModel(text = "Hello", fontColor = 7)),
        )
        // runBlocking waits only for send to return. The list item is then awaited with waitFor
        // rather than assumed to be there.
        runBlocking { ViewModelProvider(main)[DraftViewModel::class.java].draftIntent.send(DraftIntent.AddDraft(draft)) }
        main.clickText("Drafts")
        val item = main.waitFor<ImageView>(R.id.image_view) { it.drawable is BitmapDrawable }
        // The landscape thumbnail, not the portrait placeholder.
        (item.drawable as BitmapDrawable).bitmap.let { assertTrue(it.width > it.height) }

        // A second Room handle on the same database name, with main-thread queries allowed, lets
        // the test read what the app wrote without going through its view models.
        val db = Room.databaseBuilder(main, MyDatabase::class.java, "my_database").allowMainThreadQueries().build()
        // EditorRepository is built with a Retrofit service aimed at localhost. Only its
        // draft-reading methods are used below.
        val editor = EditorRepository(db, Retrofit.Builder().baseUrl("http://localhost/").build().create(RetrofitInterface::class.java), "http://localhost/")
        // single() fails unless exactly one parent row exists, so this id belongs to the draft
        // just added.
        val id = runBlocking { db.getYourDao().readAllParentFrame().first() }.single().id
        assertEquals("frame", editor.getDraftType(id))
        // The mask count matches the number of child images, which is 2 here.
        assertEquals(2, editor.getMaskCount(id))
        runBlocking {
            assertEquals("Solo", editor.getFrameData(id).first().editor)
            assertEquals(listOf(1f, 2f), editor.getFrameData(id).first().effectMatix!!.toList())
            val images = editor.getImagesAndStickersData(id).first()
            // Images come back in the order they were added (second, then first), not sorted by
            // path.
            assertEquals(listOf("second.jpg", "first.jpg"), images.map { it.originalPath })
            assertEquals(listOf(3, 4), images[0].dotPositionList)
            val sticker = editor.getImageStickersData(id).first().single()
            assertEquals(3, sticker.drawable!!.height)
            assertEquals(listOf(0.5f), sticker.positionMatrix!!.toList())
            assertEquals(listOf("Hello" to 7), editor.getTextStickersData(id).first().map { it.text to it.fontColor })
        }

        // Tapping the item opens a dialog. Clicking its list entry at position 1 must delete the
        // draft, as the checks that follow require.
        tap(item)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The test waits for try_now_btn to appear before checking that the folder, the parent
        // row, the images and the text stickers are all gone.
        main.waitFor<View>(R.id.try_now_btn)
        Device.waitUntil { !folder.exists() }
        assertNull(db.getYourDao().readParentFrame(id))
        assertEquals(0, editor.getMaskCount(id))
        assertEquals(0, db.getYourDao().readStickerText(id).size)
    }

    /**
     * One holder is bound first to a draft with a real thumbnail and then to a draft whose file
     * doesn't exist. After two seconds the holder must show no drawable, so a load started by the
     * first binding must not land after the rebind.
     */
    @Test
    fun aRowBoundAgainGetsNoLateThumbnailOfItsEarlierDraft() {
        val main = myWork()
        val early = File(main.filesDir, "early.png")
        early.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val drafts = arrayListOf(FrameParentModel(type = "frame", thumbnailPath = early.path), FrameParentModel(type = "frame", thumbnailPath = "missing.png"))
        val adapter = MyWorkRV(main, drafts) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(main), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // Device.waitUntil serves as a two-second pause here, because its condition turns true
        // only once that time has passed.
        val until = System.currentTimeMillis() + 2_000
        Device.waitUntil { System.currentTimeMillis() > until }
        assertNull(holder.binding.imageView.drawable)
    }

    @Test
    fun recentlyUsedShowsTheFramesOpenedLastNewestFirstAndEachOnce() {
        val main = myWork()
        // Frame 3 is opened twice. The list must show it only once, ahead of frame 1, because it
        // was opened last.
        for (id in listOf(3, 1, 3)) main.eventForCategoryClick(FrameObject(id = id, name = "Frame $id", frameBody = id))
        Device.waitUntil { main.frameIds(main.waitFor(R.id.recently_used_rv)) == listOf(3, 1) }
    }

    @Test
    fun savedListsTheImagesOfTheAppsPicturesFolderNewestFirst() {
        // Three pictures with ids 10, 11 and 12 are installed. Only 10 and 12 are in the app's
        // folder, so the expected list is 12 then 10.
        DevicePictures.install(10L to "Pictures/Photo Frames/", 11L to "DCIM/Camera/", 12L to "Pictures/Photo Frames/")
        val main = myWork()
        // A separate MyWorkViewModel is created alongside the screen's own, and its result is read
        // straight from _imageList.
        val viewModel = MyWorkViewModel()
        viewModel.getImages(main)
        Device.waitUntil { viewModel._imageList.value != null }
        // Each uri's last path segment is the picture id, so the order of ids can be compared
        // directly.
        assertEquals(listOf(12L, 10L), viewModel._imageList.value!!.map { it.lastPathSegment!!.toLong() })
        main.clickText("Saved")
        main.waitFor<RecyclerView>(R.id.saved_rv) { it.adapter?.itemCount == 2 }
    }
}
