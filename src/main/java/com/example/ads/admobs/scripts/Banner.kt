/*
 * Builds an anchored adaptive banner as wide as the activity window and puts it into the given
 * FrameLayout once it loads. Each call to loadAdaptiveBanner creates a new AdView, keeps it in
 * bannerView, works out the width in dp, requests an ad and attaches a listener. That listener
 * switches the views passed in. On load, it shows the container and frame, hides the shimmer
 * placeholder and the cross image, and adds the AdView. On failure, it hides the container, frame
 * and shimmer and shows the cross image.
 */
package com.example.ads.admobs.scripts

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.elrodex.garden.photoframe.R

class Banner {
    var bannerView: AdView? = null


    fun loadAdaptiveBanner(
        activity: Activity,
        container: ConstraintLayout,
        crossBanner: ImageView?,
        frameLayout: FrameLayout,
        shimmerFrameLayout: ShimmerFrameLayout
    ) {

        val adView = AdView(activity.applicationContext)
        // bannerView always points to the AdView made by the latest call.
        bannerView = adView
        adView.adUnitId = activity.applicationContext.getString(R.string.banner)

        // On API 30 and later the window bounds are read from currentWindowMetrics; older versions
        // use the display metrics of the default display.
        val adWidthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.width()
        } else {
            val displayMetrics = DisplayMetrics()
            val display = activity.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
        // The adaptive size API takes dp, so pixels are divided by density and truncated. For
        // example, 1080 px at density 2.625 gives 411.43, which becomes 411 dp.
        var adWidth =
            (adWidthPixels / activity.applicationContext.resources.displayMetrics.density).toInt()

        // Get adaptive sized banners
         fun getAdSize(context: Context, minimum_width: Int): AdSize {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, minimum_width)
        }

        val adSize = getAdSize(activity.applicationContext, adWidth)
        adView.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()

        // Set the adapted size and load the ad.
        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                Log.d("FAHAD_BANNER", "onAdFailedToLoad: " + p0.message)
                container.visibility = View.GONE
                frameLayout.visibility = View.GONE
                shimmerFrameLayout.visibility = View.GONE
                crossBanner?.visibility = View.VISIBLE
            }

            override fun onAdImpression() {
            }

            override fun onAdLoaded() {
                Log.d("FAHAD_BANNER", "onAdLoaded")
                container.visibility = View.VISIBLE
                frameLayout.visibility = View.VISIBLE
                // INVISIBLE keeps the cross image's layout space, unlike the GONE used for hidden
                // views elsewhere.
                crossBanner?.visibility = View.INVISIBLE
                shimmerFrameLayout.visibility = View.GONE
                bannerView?.onPaidEventListener =
                    OnPaidEventListener { }
                // Clearing the frame first leaves only the newly loaded AdView inside it.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdOpened() {
            }

        }


    }
}
