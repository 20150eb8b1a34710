// Stand-in for Google Play Billing and its Kotlin extensions (not served here): the query
// parameters and results, answered from PlayStore (its three pro products; no purchases).
package com.android.billingclient.api

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(id: String) = apply { productId = id }
            fun setProductType(type: String) = apply { productType = type }
            /**
             * An unset id or type is built as an empty string here. The real builder throws an
             * IllegalArgumentException when either one is missing.
             */
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var products: List<Product> = emptyList()
        fun setProductList(list: List<Product>) = apply { products = list }
        fun build() = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchaseHistoryParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchaseHistoryParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A product of the store, with its one-time offer (in-app) or its subscription offers. */
class ProductDetails(val productId: String, val productType: String, val name: String, price: String, billingPeriod: String?) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)
    class PricingPhase(val formattedPrice: String, val billingPeriod: String)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    val oneTimePurchaseOfferDetails = if (billingPeriod == null) OneTimePurchaseOfferDetails(price) else null
    val subscriptionOfferDetails = billingPeriod?.let { listOf(SubscriptionOfferDetails("$productId-offer", PricingPhases(listOf(PricingPhase(price, it))))) }
}

/** What the app asks the store to sell: one product (with its offer, for a subscription). */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(details: ProductDetails) = apply { this.details = details }
            fun setOfferToken(token: String) = apply { offerToken = token }
            fun build() = ProductDetailsParams(details, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    var isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class PurchaseHistoryRecord(val products: List<String>, val purchaseToken: String)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

private val ok get() = BillingResult(BillingClient.BillingResponseCode.OK)

/**
 * The store's side: its products and the purchases it has recorded. Nothing is sold here (a
 * purchase flow ends cancelled), so the purchases stay empty unless something records one.
 */
object PlayStore {
    val products = listOf(
        ProductDetails("pro_monthly", BillingClient.ProductType.SUBS, "Pro monthly", "$1.99", "P1M"),
        ProductDetails("pro_yearly", BillingClient.ProductType.SUBS, "Pro yearly", "$9.99", "P1Y"),
        ProductDetails("pro_lifetime", BillingClient.ProductType.INAPP, "Pro lifetime", "$19.99", null),
    )
    val purchases = mutableListOf<Purchase>()

    fun productType(purchase: Purchase) = products.firstOrNull { it.productId in purchase.products }?.productType
}

/**
 * The answer is always OK and comes from PlayStore's fixed product list, dropping ids that are not
 * on it. The real query asks Google Play and can return an error code or no details.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(ok,
    params.productList.mapNotNull { asked -> PlayStore.products.firstOrNull { it.productId == asked.productId && it.productType == asked.productType } })

/**
 * Returns only the purchases recorded in PlayStore, filtered by product type, and always with OK,
 * whereas the real call reads the user's Google Play account.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(ok, PlayStore.purchases.filter { PlayStore.productType(it) == params.productType })

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams) = PurchaseHistoryResult(ok,
    PlayStore.purchases.filter { PlayStore.productType(it) == params.productType }.map { PurchaseHistoryRecord(it.products, it.purchaseToken) })

/** Only a purchase the store has recorded can be acknowledged. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) =
    PlayStore.purchases.firstOrNull { it.purchaseToken == params.purchaseToken }?.let {
        // Marks the stored record as acknowledged. A real Purchase is a read-only snapshot, so its
        // acknowledgement shows only in a later query.
        it.isAcknowledged = true
        ok
    } ?: BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")
