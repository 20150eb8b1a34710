/*
 * Invoking it passes the held purchase to billing.handlePurchase with the flag true.
 */
package com.example.inapp.core

import com.android.billingclient.api.Purchase

class PurchaseUpdateHandler(private val purchase: Purchase, private val billing: GoogleBilling) {

    suspend operator fun invoke() {
        billing.handlePurchase(purchase, true)
    }
}
