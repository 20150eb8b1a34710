package com.elrodex.newflora.ui.activities.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.utils.Hilt_Permissions
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAppOpenForSplash
import com.example.ads.admobs.utils.showAppOpenForSplash
import com.project.filter.datastore.FilterDataStore
import com.project.sticker.datastore.StickerDataStore
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: records the first run, gives the app-open ad a few seconds to load, shows it
 * when there is one, and goes on to the main screen when it is done, skipped or failed.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_Permissions(7) {
    lateinit var stickerDataStore: StickerDataStore
    lateinit var filterDataStore: FilterDataStore

    val viewModel: SplashViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.isFirstRun.observe(this) { firstRun ->
            if (firstRun) viewModel.firstRunCompleted()
        }
        waitForAppOpen(AD_WAIT_STEPS)
    }

    /** Asks for the ad every half second (the first ask starts the ads SDK) until it is loaded. */
    private fun waitForAppOpen(stepsLeft: Int) {
        if (Constants.appOpen.appOpenAd != null || stepsLeft == 0) {
            showAppOpenForSplash(this) { openMain() }
        } else {
            loadAppOpenForSplash(this)
            handler.postDelayed({ waitForAppOpen(stepsLeft - 1) }, AD_WAIT_STEP_MS)
        }
    }

    private fun openMain() {
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private companion object {
        const val AD_WAIT_STEPS = 8
        const val AD_WAIT_STEP_MS = 500L
    }
}
