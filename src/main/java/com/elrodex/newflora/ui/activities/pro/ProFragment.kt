/*
 * Waits until billing has the products, then inflates one row per subscription and per one-time
 * product, showing its name and price. Rows and their details are kept together in plans, whose
 * index the click handlers and selected share. The first yearly plan starts selected, and purchase
 * reads selected to open the store.
 */
package com.elrodex.newflora.ui.activities.pro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.ui.activities.pro.model.ProSelectionModel
import com.example.inapp.core.GoogleBilling
import com.example.inapp.helpers.Constants
import com.project.common.utils.setOnSingleClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The pro plans: each subscription and the one-time purchase the store knows, with its price, once
 * billing has fetched them (proScreenReady); a tap selects a plan, [purchase] asks the store for it.
 */
class ProFragment : Hilt_ProFragment(0) {
    lateinit var billing: GoogleBilling
    private val plans = ArrayList<Pair<ProductDetails, ProSelectionModel>>()
    /**
     * Index into plans; 0 until rows exist.
     */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        viewLifecycleOwner.lifecycleScope.launch {
            // Polls every 100 ms; the coroutine ends with the view's lifecycle.
            while (!Constants.proScreenReady) delay(100)
            (Constants.SUB_PRODUCT_DETAILS + Constants.IN_APP_PRODUCT_DETAILS).forEach { details ->
                val row = layoutInflater.inflate(R.layout.pro_plan_item, list, false) as LinearLayout
                // The first phase of the first offer; null for a one-time product.
                val period = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                val model = ProSelectionModel(row, row.findViewById(R.id.price_txt)!!, row.findViewById(R.id.plan_txt), row.findViewById(R.id.best_value_txt))
                model.planTxtView?.text = details.name
                // A subscription shows its phase price; otherwise the one-time price.
                model.priceTxtView.text = period?.formattedPrice ?: details.oneTimePurchaseOfferDetails?.formattedPrice
                // P1Y is ISO 8601 for one year, which marks the best-value row.
                model.bestValueTxtView?.isVisible = period?.billingPeriod == "P1Y"
                // Captured before the add, so each row's click selects its own entry.
                val index = plans.size
                row.setOnSingleClickListener { select(index) }
                plans += details to model
                list.addView(row)
            }
            // Preselects the first best-value row; none found gives -1, raised to 0.
            select(plans.indexOfFirst { it.second.bestValueTxtView?.isVisible == true }.coerceAtLeast(0))
        }
    }

    private fun select(index: Int) {
        selected = index
        plans.forEachIndexed { i, (_, model) ->
            (model.linearLayout as View).setBackgroundColor(if (i == index) requireContext().getColor(R.color.pro_plan_selected) else Color.TRANSPARENT)
        }
    }

    /** Opens the store's purchase of the selected plan; the billing listener handles what it answers. */
    fun purchase() {
        val details = plans.getOrNull(selected)?.first ?: return
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only subscriptions carry an offer token.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        billing.billingClient.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
    }
}
