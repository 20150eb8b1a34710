/*
 * Exercises MainActivity's screens against the content server that the rule starts. The tests
 * cover opening frames in the editor chosen by asset type, favourites kept in the app database,
 * click listeners on recycled cards, category chips, the drawer and the rating dialog, and search
 * with its recent words. Each test builds a fully set-up activity; building a second one in the
 * same test checks what a new start reads back from storage. Destinations are reached directly
 * through navController, and asynchronous results are awaited with Device.waitUntil.
 */
package com.elrodex.newflora.ui.activities.main

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.floranew.MainScreenNavigationDirections
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.clickText
import com.elrodex.newflora.frameIds
import com.elrodex.newflora.tap
import com.elrodex.newflora.waitFor
import com.elrodex.newflora.ui.fragments.feature.adapter.FeatureRV
import com.elrodex.newflora.ui.activities.pro.coming_soon.ComingSoonFragment
import com.elrodex.newflora.ui.fragments.dialogs.RatingDialog
import com.elrodex.newflora.ui.fragments.search.SearchFragmentDirections
import com.elrodex.newflora.ui.fragments.search.SearchViewModel
import com.elrodex.newflora.ui.fragments.search.adapter.SearchFrameRecyclerAdapter
import com.elrodex.newflora.ui.fragments.search.adapter.SearchRecyclerAdapter
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val serverRule = ServerRule()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun aTappedFrameOpensInTheEditorOfItsAssetType() {
        val main = main()
        // The frames row is awaited until its adapter has items, since the list comes from the
        // server after setup.
        val row = main.waitFor<RecyclerView>(R.id.home_frames_rv) { (it.adapter?.itemCount ?: 0) > 0 }
        tap(row.findViewHolderForAdapterPosition(0)!!.itemView)
        Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(FramePlacerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The tap also records the frame in ConstantsCommon.currentFrameMain; the row's first item
        // is frame "1".
        assertEquals("1", ConstantsCommon.currentFrameMain!!.id)

        // Frames 7 and 8 are fed straight to eventForCategoryClick without going through the UI; 7
        // is expected to open PhotoEditorActivity and 8 BlendEffectEditorActivity.
        for ((id, editor) in listOf(7 to PhotoEditorActivity::class.java, 8 to BlendEffectEditorActivity::class.java)) {
            main.eventForCategoryClick(FrameObject(id = id, frameBody = id))
            // nextStartedActivity is consumed each round, so this peek waits for the current
            // round's start, not the previous one.
            Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(editor.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theFavouriteToggleIsKeptAcrossRestartsAndTakenBack() {
        val main = main()
        main.navController.navigate(R.id.featuredFragment)
        val grid = main.waitFor<RecyclerView>(R.id.most_used_rv) { it.findViewHolderForAdapterPosition(0) != null }
        // The heart of the grid's first frame (other lists on the screen have hearts too).
        val heart = main.waitFor<View>(R.id.favourite_iv) { heart ->
            heart.hasOnClickListeners() && grid.findContainingViewHolder(heart)?.let { holder ->
                (grid.adapter as FeatureRV).dataList.indexOfFirst { it is FeatureRV.FrameModel } == holder.bindingAdapterPosition
            } == true
        }
        tap(heart)
        // observeForever keeps the LiveData active without a lifecycle owner, so its value
        // updates; the same LiveData is read again after the second start below.
        val saved = main.appDatabase.favouriteDao().getAll().also { it.observeForever {} }
        Device.waitUntil { saved.value?.size == 1 }

        // A second MainActivity must read the favourite back from the database.
        val again = main()
        again.navController.navigate(R.id.myWorkFragment)
        again.clickText("Favourites")
        val favourites = again.waitFor<RecyclerView>(R.id.favourite_rv) { it.adapter != null }
        // The favourites list must hold only the frame whose heart was tapped, the first frame id
        // of the earlier grid.
        assertEquals(listOf(main.frameIds(grid).first()), again.frameIds(favourites))
        // Tapping the heart in the favourites list removes the favourite, and the saved list must
        // drop to empty.
        tap(again.waitFor<View>(R.id.favourite_iv) { it.hasOnClickListeners() })
        Device.waitUntil { saved.value?.isEmpty() == true }
    }

    @Test
    fun aRecycledCardTakesNoClicksFromALateOrFailedThumbnail() {
        val main = main()
        main.navController.navigate(R.id.featuredFragment)
        val grid = main.waitFor<RecyclerView>(R.id.most_used_rv) { it.adapter != null }
        val adapter = grid.adapter as FeatureRV
        val position = adapter.dataList.indexOfFirst { it is FeatureRV.FrameModel }
        // Waits until the card's first bind has set a click listener, so the test starts from a
        // clickable card.
        Device.waitUntil { grid.findViewHolderForAdapterPosition(position)?.itemView?.hasOnClickListeners() == true }
        val holder = grid.findViewHolderForAdapterPosition(position)!!
        val frame = (adapter.dataList[position] as FeatureRV.FrameModel).frame
        // The card is bound to a thumbnail still on its way, then at once to one that cannot load.
        adapter.dataList[position] = FeatureRV.FrameModel(frame.copy(thumb = frame.thumb + "?late"))
        adapter.onBindViewHolder(holder, position)
        adapter.dataList[position] = FeatureRV.FrameModel(frame.copy(baseUrl = "", thumb = ""))
        adapter.onBindViewHolder(holder, position)
        // The condition only turns true after the deadline, so the test waits about two seconds
        // for both loads to finish; after that, neither may have left a click listener on the
        // card.
        val until = System.currentTimeMillis() + 2_000
        Device.waitUntil { System.currentTimeMillis() > until }
        assertFalse(holder.itemView.hasOnClickListeners())
    }

    @Test
    fun chipsChooseWhichFramesShow() {
        val main = main()
        main.navController.navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment("Frames", "Love"))
        val frames = main.waitFor<RecyclerView>(R.id.frames_rv) { it.adapter != null }
        // With category Love, the list holds frames 1, 2 and 6; tapping the Family chip must
        // narrow it to frame 3.
        assertEquals(listOf(1, 2, 6), main.frameIds(frames))
        main.clickText("Family")
        Device.waitUntil { main.frameIds(main.waitFor(R.id.frames_rv)) == listOf(3) }

        main.navController.navigate(R.id.featuredFragment)
        val forYou = main.waitFor<RecyclerView>(R.id.most_used_rv) { it.adapter != null }
        // The For You grid starts with all six frames; after the Love and Nature taps, the
        // expected frames are 1, 2, 6 and 4.
        assertEquals(listOf(1, 2, 6, 3, 4, 5), main.frameIds(forYou))
        main.clickText("Love")
        main.clickText("Nature")
        Device.waitUntil { main.frameIds(main.waitFor(R.id.most_used_rv)) == listOf(1, 2, 6, 4) }
    }

    @Test
    fun drawerQualityComingSoonAndTheRatingDialogOpenAndClose() {
        val main = main()
        main.findViewById<View>(R.id.menu_btn)!!.performClick()
        // After tapping high quality, the good-quality button must be the checked one.
        main.waitFor<RadioButton>(R.id.high_quality_btn).performClick()
        assertTrue(main.findViewById<RadioButton>(R.id.good_quality_btn)!!.isChecked)

        // Enhanced quality must show the coming-soon screen among the nav host's child fragments,
        // and its close button must return to home.
        main.findViewById<View>(R.id.enhanced_quality_btn)!!.performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        Device.waitUntil { host.childFragmentManager.fragments.any { it is ComingSoonFragment && it.view != null } }
        host.childFragmentManager.fragments.filterIsInstance<ComingSoonFragment>().single().requireView().findViewById<View>(R.id.close_btn)!!.performClick()
        Device.waitUntil { main.navController.currentDestination?.id == R.id.homeFragmentFlora }

        // The first back press on home must show the rating dialog under tag "rating" instead of
        // leaving; once it is dismissed, a second back press finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        Device.waitUntil { main.supportFragmentManager.findFragmentByTag("rating") is RatingDialog }
        (main.supportFragmentManager.findFragmentByTag("rating") as RatingDialog).dismiss()
        Device.waitUntil { main.supportFragmentManager.findFragmentByTag("rating") == null }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun searchSuggestsTagsOpensTheirFramesAndRemembersTheWord() {
        val main = main()
        main.navController.navigate(R.id.searchFragment)
        val field = main.waitFor<EditText>(R.id.search_edtv)
        val suggestions = main.waitFor<RecyclerView>(R.id.search_rv)
        field.setText("LO")
        // Typed "LO" must suggest only the tag "love", so the match ignores case.
        Device.waitUntil { (suggestions.adapter as SearchRecyclerAdapter).myList == listOf("love") }
        val shown = main.waitFor<TextView>(R.id.search) { it.text.toString() == "love" }.text as Spanned
        // Exactly one colour span must cover characters 0 to 2 of "love", the typed part.
        assertEquals(0 to 2, shown.getSpans(0, 4, ForegroundColorSpan::class.java).single().let { shown.getSpanStart(it) to shown.getSpanEnd(it) })
        field.setText("")
        Device.waitUntil { (suggestions.adapter as SearchRecyclerAdapter).myList.isEmpty() }

        field.setText("lo")
        tap(main.waitFor<TextView>(R.id.search) { it.text.toString() == "love" })
        Device.waitUntil { main.navController.currentDestination?.id == R.id.searchFrameFragment }
        val results = main.waitFor<RecyclerView>(R.id.search_frame_rv) { (it.adapter?.itemCount ?: 0) > 0 }
        // The tag love lists frames 1, 2 and 6, the same set the Love category shows.
        assertEquals(listOf("1", "2", "6"), (results.adapter as SearchFrameRecyclerAdapter).myList.map { it!!.id })
        tap(results.findViewHolderForAdapterPosition(0)!!.itemView)
        Device.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(FramePlacerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.navController.navigate(R.id.searchFragment)
        // The searched word must come back as the recent entry.
        assertEquals("love", main.waitFor<TextView>(R.id.recent_tv).text.toString())
        // The word zzz matches nothing, so the no-result text must appear.
        main.navController.navigate(SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment("zzz"))
        main.waitFor<View>(R.id.no_result_found_tv)
    }

    @Test
    fun recentSearchesKeepTheNewestTenAcrossRestartsAndCanBeDeleted() {
        val search = ViewModelProvider(main())[SearchViewModel::class.java]
        val recents = search.recents.also { it.observeForever {} }
        // Twelve additions: eleven words, then word 2 again. Each add advances the looper 10 ms
        // first and is awaited until it heads the list, so the words land in order.
        for (word in (1..11).map { "word $it" } + "word 2") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            search.addToRecent(word)
            Device.waitUntil { recents.value?.firstOrNull()?.searchValue == word }
        }
        // Repeating word 2 moves it to the front without adding a copy; with ten kept, the oldest
        // word, word 1, is dropped.
        assertEquals(listOf("word 2", "word 11", "word 10"), recents.value!!.take(3).map { it.searchValue })
        assertEquals(10, recents.value!!.size)
        assertFalse(recents.value!!.any { it.searchValue == "word 1" })

        val again = main()
        again.navController.navigate(R.id.searchFragment)
        // The first delete icon must remove word 2, leaving nine entries; clear all must then
        // empty the list.
        tap(again.waitFor<View>(R.id.delete_iv))
        val kept = ViewModelProvider(again)[SearchViewModel::class.java].recents
        Device.waitUntil { kept.value?.size == 9 && kept.value!!.none { it.searchValue == "word 2" } }
        tap(again.waitFor<View>(R.id.clear_all_tv))
        Device.waitUntil { kept.value?.isEmpty() == true }
    }
}
