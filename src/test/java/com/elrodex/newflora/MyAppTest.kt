/*
 * Checks what application start leaves behind, under Robolectric: the app-active flag, one
 * analytics instance that billing shares, a ready billing client that found no purchase, and the
 * pro flag reaching the billing data store. The billing checks poll a static readiness flag,
 * because the purchase lookup finishes after start. The store check collects on an IO coroutine
 * and records every IS_PRO value, so the test can see false first and then true once it sets the
 * flag.
 */
package com.elrodex.newflora

import com.example.ads.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.project.common.utils.firebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun startInjectsTheAppAndPersistsTheProFlag() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        assertTrue(Constants.appIsActive)
        assertNotNull(firebaseAnalytics)
        assertSame(firebaseAnalytics, app.billing.firebaseAnalytics)

        // Billing connects at start, finds nothing bought, and the user stays on the free version.
        assertTrue(app.billing.billingClient.isReady)
        val start = System.currentTimeMillis()
        // Polls every 20 ms for at most 10,000 ms; if the flag never turns true, the loop ends and
        // the next assertion fails instead of hanging.
        while (!com.example.inapp.helpers.Constants.proScreenReady && System.currentTimeMillis() - start < 10_000) Thread.sleep(20)
        assertTrue(com.example.inapp.helpers.Constants.proScreenReady)
        assertTrue(com.example.inapp.helpers.Constants.SUB_PURCHASED_PRODUCT_DETAILS.isEmpty())
        assertEquals(false, com.example.inapp.helpers.Constants.isProVersion())

        // Every value the store takes, seen off the main thread, which MyApp's own reader needs.
        val stored = Collections.synchronizedList(mutableListOf<Boolean?>())
        val watch = GlobalScope.launch(Dispatchers.IO) {
            app.billingDataStore.getDataStore(app).data.collect { stored.add(it[BillingDataStore.IS_PRO]) }
        }
        // False must come first, so a true seen later can only come from the write below.
        Device.waitUntil { stored.lastOrNull() == false }
        com.example.inapp.helpers.Constants.isProVersion.value = true
        Device.waitUntil { true in stored }
        // The collector is cancelled once true is recorded, so it does not keep collecting into
        // later tests.
        watch.cancel()
        unpaid()
    }
}
