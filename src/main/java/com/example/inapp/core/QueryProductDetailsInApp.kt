package com.example.inapp.core

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

/**
 * Queries the in-app product details described by the given builder.
 */
suspend fun GoogleBilling.queryProductDetailsInApp(params: QueryProductDetailsParams.Builder): ProductDetailsResult {
    // Same call as queryProductDetails; nothing here sets the in-app type, so the builder's
    // products decide it.
    return billingClient.queryProductDetails(params.build())
}
