/*
 * Same body as ProductDetailsResult: invoking it wraps params in a request and returns
 * g1.b.queryProductDetails' untyped result for the billing client.
 */
package com.example.inapp.core

import androidx.appcompat.widget.`Toolbar$3`
import com.adcolony.sdk.g1
import com.bumptech.glide.`GlideBuilder$1`

class ProductDetailsResultInApp(
    private val billing: GoogleBilling,
    private val params: `Toolbar$3`
)
{
    suspend operator fun invoke(): Any? {
        val client = billing.billingClient
        val request = `GlideBuilder$1`(params)
        return g1.b.queryProductDetails(client, request)
    }
}
