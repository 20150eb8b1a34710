/*
 * Invoking it wraps params in a request and returns the result of g1.b.queryProductDetails for the
 * billing client, untyped.
 */
package com.example.inapp.core

import androidx.appcompat.widget.`Toolbar$3`
import com.adcolony.sdk.g1
import com.bumptech.glide.`GlideBuilder$1`

class ProductDetailsResult(
    private val billing: GoogleBilling,
    private val params: `Toolbar$3`
){
    suspend operator fun invoke(): Any? {
        val client = billing.billingClient
        val request = `GlideBuilder$1`(params)
        return g1.b.queryProductDetails(client, request)
    }
}
