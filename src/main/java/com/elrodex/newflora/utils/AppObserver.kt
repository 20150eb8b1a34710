package com.elrodex.newflora.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.ads.Constants
import com.example.ads.admobs.scripts.AppOpen
import com.example.ads.admobs.utils.AppOpenListener

/**
 * Watches the process and its activities for app-open ads: an ad is loaded while the app is in
 * the foreground and shown once when the user comes back to the app (the cold start belongs to
 * the splash screen), never for pro users.
 */
class AppObserver(private val appOpen: AppOpen, private val application: Application) :
    DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    private var wasInBackground = false

    override fun onStart(owner: LifecycleOwner) {
        Constants.appIsForeground = true
        val activity = currentActivity
        if (com.example.inapp.helpers.Constants.isProVersion()) return
        if (wasInBackground && activity != null) {
            appOpen.showAdIfAvailable(activity, object : AppOpenListener {
                override fun onAdFailed() = appOpen.loadAd(application)
                override fun onShowAdComplete() = appOpen.loadAd(application)
            })
        } else {
            appOpen.loadAd(application)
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
