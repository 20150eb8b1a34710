package com.example.inapp.core

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

/**
 * Queries the product details described by the given builder.
 */
suspend fun GoogleBilling.queryProductDetails(params: QueryProductDetailsParams.Builder): ProductDetailsResult {
    // Query failures come back inside the returned result; this function passes it on without
    // checking it.
    return billingClient.queryProductDetails(params.build())
}
