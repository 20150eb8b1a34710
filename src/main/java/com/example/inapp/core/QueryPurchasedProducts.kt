package com.example.inapp.core

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Queries the owned purchases; building the params fails if no product type was set.
 */
suspend fun GoogleBilling.queryPurchasedProducts(params: QueryPurchasesParams.Builder): PurchasesResult {
    // The suspending form of queryPurchasesAsync returns the result directly instead of calling a
    // listener.
    return billingClient.queryPurchasesAsync(params.build())
}
