package com.example.inapp.core

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory

/**
 * Queries the in-app purchase history; building the params fails if no product type was set.
 */
suspend fun GoogleBilling.queryPurchaseHistoryInApp(params: QueryPurchaseHistoryParams.Builder): PurchaseHistoryResult {
    // Same call as queryPurchaseHistory; the in-app product type must already be set on the
    // caller's builder.
    return billingClient.queryPurchaseHistory(params.build())
}
