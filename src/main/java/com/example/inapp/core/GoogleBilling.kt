package com.example.inapp.core

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.inapp.helpers.Constants
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's Play Billing client (one for the app, made by the composition root). It connects
 * when it is made; StartConnectionListener then fetches the products and the owned purchases,
 * and each owned purchase turns the pro flag on.
 */
class GoogleBilling(private val context: Context) {
    var firebaseAnalytics: FirebaseAnalytics? = null

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases ->
            if (billingResult.zza == BillingClient.BillingResponseCode.OK) {
                purchases?.forEach { GlobalScope.launch { PurchaseUpdateHandler(it, this@GoogleBilling)() } }
            }
        }
        .enablePendingPurchases()
        .build()

    init {
        val startConnectionListener = StartConnectionListener(this)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) =
                startConnectionListener.onBillingSetupFinished(billingResult)

            override fun onBillingServiceDisconnected() {}
        })
    }

    suspend fun fetchProductDetails(productId: String) {
        queryProductDetails(productParams(productId, BillingClient.ProductType.SUBS))
            .productDetailsList?.let { Constants.SUB_PRODUCT_DETAILS.addAll(it) }
    }

    suspend fun fetchProductDetailsInApp(productId: String) {
        queryProductDetailsInApp(productParams(productId, BillingClient.ProductType.INAPP))
            .productDetailsList?.let { Constants.IN_APP_PRODUCT_DETAILS.addAll(it) }
    }

    suspend fun fetchActivePurchases() {
        val owned = queryPurchasedProducts(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS))
            .purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        Constants.SUB_PURCHASED_PRODUCT_DETAILS.addAll(owned)
        owned.forEach { handlePurchase(it, false) }
    }

    suspend fun fetchActivePurchasesInApp() {
        val owned = queryPurchasedProductsInApp(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP))
            .purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.addAll(owned)
        owned.forEach { handlePurchase(it, false) }
    }

    /**
     * A bought purchase is acknowledged if it is not yet, and then makes the user pro; a pending
     * or unacknowledgeable one changes nothing. [isNew] tells a purchase just made from one
     * found owned at start.
     */
    suspend fun handlePurchase(purchase: Purchase, isNew: Boolean) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) {
            val result = acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken))
            if (result.zza != BillingClient.BillingResponseCode.OK) return
        }
        Constants.isProVersion.postValue(true)
    }

    private fun productParams(productId: String, type: String) = QueryProductDetailsParams.newBuilder().setProductList(
        listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build())
    )
}
