/*
 * A bottom bar navigates among the destinations of the navigation host, and a drawer offers
 * quality choices, the menu screen and remove ads. Opening a frame runs in two steps:
 * eventForCategoryClick asks ApiViewModel for the frame, and the frame LiveData observer then
 * starts the editor once a success arrives. Before any editor starts, the code writes the static
 * ConstantsCommon.isDraft and currentFrameMain, because the start intents carry no extras.
 */
package com.elrodex.newflora.ui.activities.main

import android.content.Intent
import com.brivatec.collage.ui.CollageEditorActivity
import com.elrodex.newflora.ui.activities.pro.ProActivity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.elrodex.garden.photoframe.R
import com.elrodex.garden.photoframe.databinding.DrawerNavLayoutBinding
import com.elrodex.newflora.type.FramesFramesAssettypeChoices
import com.elrodex.newflora.ui.activities.menu.MenuActivity
import com.elrodex.newflora.ui.fragments.common.addToRecents
import com.elrodex.newflora.ui.fragments.dialogs.RatingDialog
import com.example.inapp.helpers.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.common.datastore.FrameDataStore
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import dagger.hilt.android.AndroidEntryPoint
import com.project.common.utils.firebaseAnalytics

/**
 * The main screen: the browse screens in a navigation host with a bottom bar, and the drawer.
 * A tapped frame is fetched with its files and opened in the editor its asset type names.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    lateinit var frameDataStore: FrameDataStore
    lateinit var appDatabase: AppDatabase

    private val apiViewModel: ApiViewModel by viewModels()
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast throws unless main_container holds a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        // Single top keeps a destination from stacking on top of itself. Popping to home while
        // keeping home holds the stack at one level: from home then A, tapping B leaves home then
        // B.
        val topLevel = NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.homeFragmentFlora, false).build()
        // The menu item's id is used directly as the destination id; returning true marks the item
        // selected.
        findViewById<BottomNavigationView>(R.id.bottom_nav)!!.setOnItemSelectedListener {
            navController.navigate(it.itemId, null, topLevel)
            true
        }
        setUpDrawer()
        findViewById<View>(R.id.collage_btn)!!.setOnSingleClickListener {
            // Cleared here too, as openEditor does, before another editor opens.
            ConstantsCommon.isDraft = false
            startActivity(Intent(this, CollageEditorActivity::class.java))
        }
        // The first back on the home screen asks for a rating; the next one leaves.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navController.currentDestination?.id == R.id.homeFragmentFlora) {
                    // Nothing in this class sets it back to true, so from now on back presses pass
                    // this callback by.
                    isEnabled = false
                    RatingDialog().show(supportFragmentManager, "rating")
                } else navController.navigateUp()
            }
        })
        // Only a Success is acted on; clearFrame runs first, and the editor starts only when the
        // data holds a frame.
        apiViewModel.frame.observe(this) { response ->
            if (response is Response.Success) {
                apiViewModel.clearFrame()
                response.data?.frame?.let { openEditor(it) }
            }
        }
    }

    /** Logs the tap on a frame or category and, for a frame, opens it. */
    fun eventForCategoryClick(frameObject: FrameObject) {
        firebaseAnalytics?.logEvent("category_click", Bundle().apply {
            putString("screen", frameObject.screenName)
            putString("category", frameObject.categoryName)
            putString("frame", frameObject.name)
        })
        // An id of 0 is only logged; it is neither added to recents nor fetched.
        if (frameObject.id != 0) {
            addToRecents(frameObject)
            // The second argument is the negation of isFromHomeOffline.
            apiViewModel.getFrame(frameObject.id, !frameObject.isFromHomeOffline)
        }
    }

    private fun openEditor(frame: com.elrodex.newflora.GetFrameQuery.Frame) {
        ConstantsCommon.currentFrameMain = frame
        ConstantsCommon.isDraft = false
        // The branches are tested in order. BLEND, or an editor string equal to "blend" in any
        // case, wins even over another asset type: FRAME with editor "Blend" opens the blend
        // editor. EFFECT opens the photo editor, and FRAME, UNKNOWN__ and anything else open the
        // frame placer.
        val editor = when {
            frame.assettype == FramesFramesAssettypeChoices.BLEND || frame.editor.equals("blend", true) -> BlendEffectEditorActivity::class.java
            frame.assettype == FramesFramesAssettypeChoices.EFFECT -> PhotoEditorActivity::class.java
            else -> FramePlacerActivity::class.java
        }
        startActivity(Intent(this, editor))
    }

    /** Image quality (high needs pro, enhanced is coming soon), the menu screen, more apps, and remove ads for non-pro users. */
    private fun setUpDrawer() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        findViewById<View>(R.id.menu_btn)!!.setOnClickListener { drawer.openDrawer(GravityCompat.START, false) }
        DrawerNavLayoutBinding.bind(findViewById(R.id.drawer_nav)!!).apply {
            // The pro badge on high quality and the remove-ads entry both follow the pro state as
            // it changes.
            Constants.isProVersion.observe(this@MainActivity) { pro ->
                premiumIconHigh.isVisible = !pro
                adsTv.isVisible = !pro
            }
            adsTv.setOnSingleClickListener { startActivity(Intent(this@MainActivity, ProActivity::class.java)) }
            // For a non-pro user the choice snaps back to good quality; a pro user keeps high.
            highQualityBtn.setOnClickListener { if (!Constants.isProVersion()) goodQualityBtn.isChecked = true }
            // Each tap resets the choice to good, closes the drawer without animation and shows
            // the coming-soon destination.
            enhancedQualityBtn.setOnClickListener {
                goodQualityBtn.isChecked = true
                drawer.closeDrawer(GravityCompat.START, false)
                navController.navigate(R.id.comingSoonFragment)
            }
            drawer.findViewById<View>(R.id.menu_tv)!!.setOnSingleClickListener {
                drawer.closeDrawer(GravityCompat.START, false)
                startActivity(Intent(this@MainActivity, MenuActivity::class.java))
            }
            moreAppsTv.setOnClickListener {
                recommendedAppsRv.isVisible = !recommendedAppsRv.isVisible
                // The arrow turns 90 degrees while the recommended list is open and back to 0 when
                // it is closed.
                arrowIv.rotation = if (recommendedAppsRv.isVisible) 90f else 0f
            }
        }
    }
}
