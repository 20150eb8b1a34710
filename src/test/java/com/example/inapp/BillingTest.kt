/*
 * Checks billing under Robolectric. It covers the plans fetched when MainActivity starts, the pro
 * screen reached from the drawer, a purchase attempt that leaves the user unpaid, and a purchase
 * already recorded in PlayStore.purchases. That recorded purchase is found by a new GoogleBilling,
 * acknowledged, and turned into a kept pro flag. Tests share state through Constants and
 * PlayStore.purchases, which is why clearPurchases runs after each test.
 */
package com.example.inapp

import android.widget.RadioButton
import androidx.core.view.isVisible
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.Device
import com.elrodex.newflora.ServerRule
import com.elrodex.newflora.storedPro
import com.elrodex.newflora.tap
import com.elrodex.newflora.unpaid
import com.elrodex.newflora.ui.activities.main.MainActivity
import com.elrodex.newflora.ui.activities.pro.ProActivity
import com.elrodex.newflora.waitFor
import com.example.inapp.core.GoogleBilling
import com.example.inapp.helpers.Constants
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Billing on the Play Billing stand-in: the plans, an unpaid purchase attempt, and a purchase the store records. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @get:Rule
    val serverRule = ServerRule()

    /** No purchase and an unpaid user for the next test. */
    @After
    fun clearPurchases() {
        PlayStore.purchases.clear()
        unpaid()
    }

    @Test
    fun atStartBillingFetchesThePlansNothingIsOwnedAndHighQualityStaysLocked() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The product lists are read only after proScreenReady turns true.
        Device.waitUntil { Constants.proScreenReady }
        // Two subscription plans and one one-time product are expected, and both purchased lists
        // must be empty.
        assertEquals(listOf("pro_monthly", "pro_yearly"), Constants.SUB_PRODUCT_DETAILS.map { it.productId })
        assertEquals(listOf("pro_lifetime"), Constants.IN_APP_PRODUCT_DETAILS.map { it.productId })
        assertTrue(Constants.SUB_PURCHASED_PRODUCT_DETAILS.isEmpty() && Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.isEmpty())
        assertFalse(Constants.isProVersion())
        tap(main.findViewById(R.id.menu_btn)!!)
        assertTrue(main.findViewById<android.view.View>(R.id.premium_icon_high)!!.isVisible)
        // Without pro, tapping high quality must leave good quality checked.
        tap(main.findViewById(R.id.high_quality_btn)!!)
        assertTrue(main.findViewById<RadioButton>(R.id.good_quality_btn)!!.isChecked)
    }

    @Test
    fun theProScreenFromTheDrawerListsThePlansAndAPurchaseAttemptLeavesTheUserUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.menu_btn)!!)
        tap(main.findViewById(R.id.ads_tv)!!)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProActivity::class.java.name, intent.component!!.className)
        val pro = Robolectric.buildActivity(ProActivity::class.java, intent).setup().get()
        pro.waitFor<TextView>(R.id.price_txt)
        // The plan rows are the children of pro_plans' first child, and each row holds a plan_txt
        // and a price_txt.
        val rows = pro.findViewById<android.view.ViewGroup>(R.id.pro_plans)!!.let { (it.getChildAt(0) as android.view.ViewGroup) }
        assertEquals(listOf("Pro monthly $1.99", "Pro yearly $9.99", "Pro lifetime $19.99"), (0 until rows.childCount).map { i ->
            rows.getChildAt(i).let { "${it.findViewById<TextView>(R.id.plan_txt)!!.text} ${it.findViewById<TextView>(R.id.price_txt)!!.text}" }
        })
        tap(pro.findViewById(R.id.continue_btn)!!)
        // Runs queued main-looper work so the purchase attempt's outcome is in place before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(Constants.isProVersion())
        // After the unpaid attempt the screen stays open; only close_btn finishes it.
        assertFalse(pro.isFinishing)
        tap(pro.findViewById(R.id.close_btn)!!)
        assertTrue(pro.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreRecordsIsAcknowledgedAndMakesTheUserProWhichIsKeptAndUnlocksHighQuality() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Test code alone records a purchase in the store; the app finds it when billing connects.
        val purchase = Purchase(listOf("pro_yearly"), "token-1", Purchase.PurchaseState.PURCHASED, false)
        PlayStore.purchases += purchase
        // A new GoogleBilling is created after the purchase is recorded, so its connection sees
        // the purchase.
        GoogleBilling(main.application)
        Device.waitUntil { Constants.isProVersion() }
        assertTrue(purchase.isAcknowledged)
        // The kept flag is awaited separately from isProVersion, since it may be written later.
        Device.waitUntil { storedPro() }
        tap(main.findViewById(R.id.menu_btn)!!)
        assertFalse(main.findViewById<android.view.View>(R.id.premium_icon_high)!!.isVisible)
        tap(main.findViewById(R.id.high_quality_btn)!!)
        assertTrue(main.findViewById<RadioButton>(R.id.high_quality_btn)!!.isChecked)
    }
}
