package com.example.inapp.helpers

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Billing state shared across the app. */
object Constants {
    /** The pro flag; MyApp persists every change of it. */
    val isProVersion = MutableLiveData(false)

    fun isProVersion(): Boolean = isProVersion.value ?: false

    /** Product ids in the store: the pro subscriptions and the one-time pro purchase. */
    val SKU_LIST = listOf("pro_monthly", "pro_yearly")
    val SKU_LIST_IN_APP = listOf("pro_lifetime")

    val SUB_PRODUCT_DETAILS = mutableListOf<ProductDetails>()
    val IN_APP_PRODUCT_DETAILS = mutableListOf<ProductDetails>()
    val SUB_PURCHASED_PRODUCT_DETAILS = mutableListOf<Purchase>()
    val IN_APP_PURCHASED_PRODUCT_DETAILS = mutableListOf<Purchase>()

    /** Set once the products and purchases have been fetched (or the fetch has failed). */
    @Volatile
    var proScreenReady = false
}
