/*
 * Handles the end of billing setup: on OK it empties the four cached lists, refetches their
 * contents in a coroutine, then sets proScreenReady.
 */
package com.example.inapp.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartConnectionListener(private val billing: GoogleBilling) {

    fun onBillingSetupFinished(billingResult: BillingResult) {
        // A non-OK response leaves the caches and proScreenReady untouched.
        if (billingResult.zza != BillingClient.BillingResponseCode.OK) return
        Constants.IN_APP_PRODUCT_DETAILS.clear()
        Constants.SUB_PRODUCT_DETAILS.clear()
        Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.clear()
        Constants.SUB_PURCHASED_PRODUCT_DETAILS.clear()
        // The fetches run one after another: SKU_LIST, then SKU_LIST_IN_APP, then both purchase
        // queries.
        GlobalScope.launch {
            for (skuDetails in Constants.SKU_LIST) {
                billing.fetchProductDetails(skuDetails)
            }
            for (skuDetails in Constants.SKU_LIST_IN_APP) {
                billing.fetchProductDetailsInApp(skuDetails)
            }
            billing.fetchActivePurchases()
            billing.fetchActivePurchasesInApp()
        }.invokeOnCompletion {
            // The completion handler also runs if the coroutine fails or is cancelled.
            Constants.proScreenReady = true
        }
    }
}
