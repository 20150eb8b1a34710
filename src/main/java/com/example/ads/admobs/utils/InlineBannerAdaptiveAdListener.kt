/*
 * Listens to one AdView loading into an InlineBanner slot. On load, and only if the slot still
 * points at this view, it hides the shimmer, shows the container and moves the view into
 * frameLayout. On failure it clears the slot, and it hides everything only when frameLayout holds
 * no earlier banner.
 */
package com.example.ads.admobs.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.ads.admobs.scripts.InlineBanner
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Puts an inline banner's own view into its slot once it loads; a failed load hides the slot. */
class InlineBannerAdaptiveAdListener(
    private val container: ConstraintLayout,
    private val frameLayout: FrameLayout,
    private val shimmerFrameLayout: ShimmerFrameLayout,
    private val banner: InlineBanner,
    private val adView: AdView,
) : AdListener() {
    override fun onAdLoaded() {
        // A load for a view the slot no longer holds is dropped, so a stale request cannot replace
        // the current banner.
        if (banner.bannerView !== adView) return
        shimmerFrameLayout.visibility = View.GONE
        container.visibility = View.VISIBLE
        frameLayout.visibility = View.VISIBLE
        frameLayout.removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        frameLayout.addView(adView)
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        banner.bannerView = null
        // A banner that already shows stays visible after a later load fails.
        if (frameLayout.childCount == 0) {
            container.visibility = View.GONE
            frameLayout.visibility = View.GONE
            shimmerFrameLayout.visibility = View.GONE
        }
    }
}
