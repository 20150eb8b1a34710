package com.example.inapp.core

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

/**
 * Acknowledges a purchase; building the params fails if no purchase token was set.
 */
suspend fun GoogleBilling.acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder): BillingResult {
    // The billing result is returned as received; a rejected acknowledgement does not throw, so
    // callers must check its response code.
    return billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
}
