package com.elrodex.newflora

import com.example.ads.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okio.firebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        while (!com.example.inapp.helpers.Constants.proScreenReady && System.currentTimeMillis() - start < 10_000) Thread.sleep(20)
        assertTrue(com.example.inapp.helpers.Constants.proScreenReady)
        assertTrue(com.example.inapp.helpers.Constants.SUB_PURCHASED_PRODUCT_DETAILS.isEmpty())
        assertEquals(false, com.example.inapp.helpers.Constants.isProVersion())

        val stored = app.billingDataStore.getDataStore(app).data
        fun awaitStored(isPro: Boolean) = runBlocking {
            withTimeout(10_000) { stored.first { it[BillingDataStore.IS_PRO] == isPro } }
        }
        // MyApp's own reader of the flag resumes on the main thread, which the waits below block:
        // let its first read of the store finish before them.
        Device.waitUntil { runBlocking { withTimeoutOrNull(100) { stored.first() } } != null }
        awaitStored(false)
        com.example.inapp.helpers.Constants.isProVersion.value = true
        awaitStored(true)
    }
}
