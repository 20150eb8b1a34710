package com.example.inapp.core

import com.adcolony.sdk.g1
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.review.internal.zzi

/**
 *  This class is responsible for acknowledging a purchase.
 *  It is used to acknowledge a purchase.
 *
 */
class AckPurchaseResult(private val billing: GoogleBilling,
    private val params: QueryPurchasesParams){
    suspend operator fun invoke(): Any? {
        val client = billing.billingClient
        // A null zza on params fails fast with IllegalArgumentException, before the billing client
        // is touched.
        val purchaseToken = params.zza ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgePurchaseParams = zzi().apply { zza = purchaseToken }
        return g1.b.acknowledgePurchase(client, acknowledgePurchaseParams)
    }
}
