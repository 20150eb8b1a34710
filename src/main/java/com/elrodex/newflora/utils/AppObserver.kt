package com.elrodex.newflora.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrodex.newflora.ui.activities.splash.SplashActivity
import com.example.ads.Constants
import com.example.ads.admobs.scripts.AppOpen
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen

/**
 * Watches the process and its activities for app-open ads: while the app is in the foreground an
 * ad is kept loaded, and it is shown when the user comes back to the app. The splash screen shows
 * its own, so none is shown over it. The ad functions skip pro users.
 */
class AppObserver(private val appOpen: AppOpen, private val application: Application) :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private var wasInBackground = false

    override fun onStart(owner: LifecycleOwner) {
        Constants.appIsForeground = true
        val activity = currentActivity ?: return
        if (wasInBackground && activity !is SplashActivity) {
            showAppOpen(activity) { loadAppOpen(currentActivity) }
        } else {
            loadAppOpen(activity)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Constants.appIsForeground = false
        wasInBackground = true
    }

    override fun onActivityStarted(activity: Activity) {
        if (!appOpen.isShowingAd) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
