package com.example.inapp.core

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Queries the owned in-app purchases; building the params fails if no product type was set.
 */
suspend fun GoogleBilling.queryPurchasedProductsInApp(params: QueryPurchasesParams.Builder): PurchasesResult {
    // Same call as queryPurchasedProducts; nothing here forces the in-app type, so the caller's
    // builder must set it.
    return billingClient.queryPurchasesAsync(params.build())
}
