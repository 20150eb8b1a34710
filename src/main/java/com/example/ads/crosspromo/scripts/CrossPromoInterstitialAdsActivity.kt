package com.example.ads.crosspromo.scripts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.DaggerMyApp_HiltComponents_SingletonC
import com.elrodex.newflora.utils.Hilt_Permissions
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cross-promotion interstitial: one of the maker's other apps, from the cross-promo client (its
 * answers cached, so it shows offline too), with its store page a tap away. The cross or back
 * closes it; it closes at once when there is nothing to promote.
 */
@AndroidEntryPoint
class CrossPromoInterstitialAdsActivity : Hilt_Permissions(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cross_promo_interstitial)
        findViewById<ImageView>(R.id.close_iv)!!.setOnSingleClickListener { finish() }
        val api = DaggerMyApp_HiltComponents_SingletonC.singletonCImpl(this).crossPromoApiProvider.get()
        lifecycleScope.launch {
            val app = withContext(Dispatchers.IO) { runCatching { api.apps().execute().body()?.firstOrNull() }.getOrNull() }
                ?: return@launch finish()
            findViewById<TextView>(R.id.promo_title_tv)!!.text = app.title
            Glide.with(this@CrossPromoInterstitialAdsActivity).load(app.icon).into(findViewById(R.id.promo_icon_iv)!!)
            findViewById<TextView>(R.id.install_btn)!!.setOnSingleClickListener {
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))) }
            }
        }
    }
}
