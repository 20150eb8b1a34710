package com.example.inapp.core

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory

/**
 * Queries the purchase history; building the params fails if no product type was set.
 */
suspend fun GoogleBilling.queryPurchaseHistory(params: QueryPurchaseHistoryParams.Builder): PurchaseHistoryResult {
    // The builder is built before the query starts, so a missing product type throws before any
    // request.
    return billingClient.queryPurchaseHistory(params.build())
}
