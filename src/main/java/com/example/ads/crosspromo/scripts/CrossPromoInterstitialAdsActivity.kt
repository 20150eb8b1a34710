package com.example.ads.crosspromo.scripts

import com.elrodex.newflora.utils.Hilt_Permissions
import dagger.hilt.android.AndroidEntryPoint

/** Cross-promotion interstitial; its screen comes with the cross-promo work. */
@AndroidEntryPoint
class CrossPromoInterstitialAdsActivity : Hilt_Permissions(1)
