/*
 * Robolectric tests of ApiViewModel against the rule's server, and of OfflineHomeDataRepo with the
 * network off. Each test builds a MainActivity, takes a view model keyed apart from the activity's
 * own, and reads its LiveData catalogues through await. await makes each one live, idles the main
 * looper until a non-Loading Response arrives, and fails after 15 seconds. data then unwraps a
 * Success, so any other result fails the test with a cast error. The offline frame is read from
 * the shared ConstantsCommon.currentFrameMain instead, and the last test stops the server to get
 * an Error.
 */
package com.project.common.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.type.FramesFilesKeyChoices
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineHomeDataRepo
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiViewModelTest {
    @get:Rule
    val serverRule = ServerRule()

    private fun apiViewModel(): ApiViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A view model of its own: MainActivity consumes the frames that its own one loads.
        return ViewModelProvider(activity)["test", ApiViewModel::class.java]
    }

    /**
     * An empty observer that stays for the rest of the test makes the LiveData active, so it
     * updates as it would with a screen watching it.
     */
    private fun <T> await(live: LiveData<Response<T>>): Response<T> {
        live.observeForever { }
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Each round runs tasks posted to the main thread since the last one, then the 20 ms
            // sleep gives background work time before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            val value = live.value
            if (value != null && value !is Response.Loading) return value
            // Throws IllegalStateException("no answer") once 15 seconds pass with only null or
            // Loading.
            check(System.currentTimeMillis() < deadline) { "no answer" }
            Thread.sleep(20)
        }
    }

    private fun <T> data(live: LiveData<Response<T>>): T = (await(live) as Response.Success<T>).data

    @Test
    fun catalogueComesFromTheServerWithTheAppsToken() {
        val api = apiViewModel()
        assertEquals(listOf("For you", "Most used", "Today special"), data(api.featured).allTags!!.map { it!!.title })
        assertTrue(data(api.mainScreen).childCategories!!.first().children!!.first().frames!!.isNotEmpty())
        assertTrue(data(api.home).screens!!.single().categories!!.isNotEmpty())
        assertTrue(data(api.effects).parentCategories!!.first().frames!!.isNotEmpty())
        // A filter effect is a comma-separated list, and 20 values fill the four rows of five of
        // an Android ColorMatrix.
        assertEquals(20, data(api.filters).parentCategories!!.single()!!.effects!!.first()!!.effect.split(",").size)
        assertTrue(data(api.stickers).parentCategories!!.first().stickers!!.isNotEmpty())
        assertTrue(data(api.backgrounds).parentCategories!!.isNotEmpty())
        assertTrue(data(api.searchTags).allTags!!.first().tags!!.isNotEmpty())
        // The ids must come back in this order, 1, 2 then 6, not just as a set.
        assertEquals(listOf(1, 2, 6), data(api.searchFrames("love")).search!!.map { it.id.toInt() })

        // The result arrives on api.frame, which the next line waits on.
        api.getFrame(3, true)
        val frame = data(api.frame).frame!!
        assertEquals("Multiplex", frame.editor)
        assertEquals(3, frame.files!!.count { it.key == FramesFilesKeyChoices.MASKS })
    }

    @Test
    fun withoutNetworkTheOfflineCatalogueServesHomeFramesFiltersAndStickers() {
        Device.setOnline(false)
        val api = apiViewModel()
        assertEquals(listOf("Solo", "Dual"), data(api.home).screens!!.single().categories!!.map { it.title })
        // The offline catalogue's frame is shared: MainActivity takes it and opens its editor.
        api.getFrame(6, true)
        val deadline = System.currentTimeMillis() + 15_000
        // The same poll as await, but on shared state whose id is a string, so "6" and not 6.
        while (ConstantsCommon.currentFrameMain?.id != "6") {
            check(System.currentTimeMillis() < deadline) { "no frame" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, ConstantsCommon.currentFrameMain!!.files!!.count { it.key == FramesFilesKeyChoices.MASKS })
        assertEquals("Euro", data(api.offlineFilters).parentCategories!!.single()!!.title)
        val sticker = data(api.stickers).parentCategories!!.single().stickers!!.first()
        val asset = sticker.file.removePrefix("file:///android_asset/")
        // read() gives -1 on an empty stream, so a result of 0 or more means the asset has at
        // least one byte.
        assertTrue(RuntimeEnvironment.getApplication().assets.open(asset).use { it.read() } >= 0)
    }

    @Test
    fun aClearedOfflineFrameIsBuiltAgainForTheNextId() {
        val offline = OfflineHomeDataRepo(RuntimeEnvironment.getApplication())
        // getFrame suspends, so it runs blocking on the test thread, and its result is read back
        // from offline.frame.
        runBlocking { offline.getFrame(1) }
        assertEquals("1", (await(offline.frame) as Response.Success).data!!.frame!!.id)
        // Clearing comes between the two ids, and the second await must then see frame "2" rather
        // than the first frame left in place.
        offline.clearFrame()
        runBlocking { offline.getFrame(2) }
        assertEquals("2", (await(offline.frame) as Response.Success).data!!.frame!!.id)
    }

    @Test
    fun unknownIdsWordsAndAnAbsentServerGiveEmptyOrErrorResults() {
        val api = apiViewModel()
        api.getFrame(999, true)
        // An unknown id is a Success with a null frame, and an unknown word is a Success with an
        // empty list, neither an Error.
        assertNull(data(api.frame).frame)
        assertEquals(emptyList<Any>(), data(api.searchFrames("zzz")).search)

        // With the server gone the request must end in Error; if nothing came back, await would
        // fail with "no answer" instead.
        serverRule.server.stop()
        api.getFrame(1, true)
        assertTrue(await(api.frame) is Response.Error)
    }
}
