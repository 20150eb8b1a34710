/*
 * Runs one of several unrelated jobs as a Callable, chosen by the integer id fixed at construction
 * and applied to the single object zza. Id 0 finds the highest billing API levels that the
 * connected service accepts and records the connection outcome. Id 1 wraps a JavaScript reply
 * proxy, id 2 tidies a disk LRU cache, and id 3 turns a view into a Base64 JPEG string. Any other
 * id builds an object from a zzt's context. Each branch casts zza to the type it expects, so a
 * mismatched pair throws ClassCastException.
 */
package com.android.billingclient.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.work.impl.OperationImpl
import com.adcolony.sdk.`x0$$ExternalSynthetic$IA0`
import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzaxb
import com.google.android.gms.internal.ads.zzaxc
import com.google.android.gms.internal.ads.zzaxd
import com.google.android.gms.internal.play_billing.zzb
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/**
 * Holds no state beyond zza and the id, so a call has no effect beyond what its branch does to
 * zza.
 */
class zzal(val zza: Any?, val `$r8$classId`: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        // Each id selects one of the tasks sharing this callable.
        when (`$r8$classId`) {
            0 -> {
                // Probes the highest billing API levels supported for subscriptions and in-app items.
                val subscriptionSupportChecker = zza as zzao
                // Both loops below run while this lock is not held.
                synchronized(subscriptionSupportChecker.zzb_2) {
                }
                val obfuscatedAccountIdExtraKey: String? = null
                // A non-empty key would wrap it under "accountName" and send it with each probe
                // through zzc instead of zzv.
                val bundle: Bundle? =
                    if (!TextUtils.isEmpty(obfuscatedAccountIdExtraKey)) {
                        `x0$$ExternalSynthetic$IA0`.m(
                            "accountName",
                            obfuscatedAccountIdExtraKey
                        )
                    } else {
                        null
                    }
                // Starts nonzero, so an exception before any probe returns leads to the failure
                // path at the end.
                var forRetry = 3
                var status = 0
                try {
                    val packageName = subscriptionSupportChecker.zza.zze.getPackageName()
                    var subsLevel: Int
                    // Counts down from 21 to 3 and stops at the first level the service answers
                    // with 0. For example, if 21 through 18 fail and 17 succeeds, subsLevel is 17;
                    // if every level fails, subsLevel is 0.
                    var i = 21
                    while (true) {
                        if (i >= 3) {
                            if (bundle == null) {
                                forRetry = subscriptionSupportChecker.zza.zzg.zzv(
                                    i, packageName, "subs"
                                )
                            } else {
                                forRetry = subscriptionSupportChecker.zza.zzg.zzc(
                                    i, packageName, "subs", bundle
                                )
                            }
                            if (forRetry == 0) {
                                zzb.zzj("BillingClient", "highestLevelSupportedForSubs: $i")
                                subsLevel = i
                                break
                            }
                            i--
                        } else {
                            subsLevel = 0
                            break
                        }
                    }
                    val billingClientImpl = subscriptionSupportChecker.zza
                    billingClientImpl.zzi = subsLevel >= 3
                    if (subsLevel < 3) {
                        zzb.zzj(
                            "BillingClient",
                            "In-app billing API does not support subscription on this device."
                        )
                        // A missing subscription level only sets this status and does not stop the
                        // in-app probe below.
                        status = 9
                    } else {
                        status = 1
                    }
                    // Overwrites forRetry, so from here on, success depends only on the in-app
                    // probe's last answer.
                    var i2 = 21
                    while (true) {
                        if (i2 >= 3) {
                            if (bundle == null) {
                                forRetry = subscriptionSupportChecker.zza.zzg.zzv(
                                    i2, packageName, "inapp"
                                )
                            } else {
                                forRetry = subscriptionSupportChecker.zza.zzg.zzc(
                                    i2, packageName, "inapp", bundle
                                )
                            }
                            if (forRetry == 0) {
                                // zzk is written only on success. If every level fails, the flags
                                // below are set from whatever zzk held before.
                                subscriptionSupportChecker.zza.zzk = i2
                                zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: $i2")
                                break
                            }
                            i2--
                        } else {
                            break
                        }
                    }
                    val billingClientImpl2: BillingClientImpl = subscriptionSupportChecker.zza
                    val zzk: Int = billingClientImpl2.zzk
                    // Each flag is on when zzk reaches its threshold. With zzk equal to 17, zzt,
                    // zzs, zzr, zzq, zzn and zzl are true, and zzw and zzv are false.
                    billingClientImpl2.zzw = zzk >= 20
                    billingClientImpl2.zzv = zzk >= 19
                    billingClientImpl2.zzt = zzk >= 17
                    billingClientImpl2.zzs = zzk >= 16
                    billingClientImpl2.zzr = zzk >= 15
                    billingClientImpl2.zzq = zzk >= 14
                    billingClientImpl2.zzn = zzk >= 9
                    billingClientImpl2.zzl = zzk >= 6
                    if (zzk < 3) {
                        zzb.zzk(
                            "BillingClient",
                            "In-app billing API version 3 is not supported on this device."
                        )
                        status = 36
                    }
                    // A successful in-app probe sets state 2 and notifies zzd. Otherwise the state
                    // returns to 0 and zzg is dropped, so the next connection must obtain a new
                    // one.
                    if (forRetry == 0) {
                        subscriptionSupportChecker.zza.zza = 2
                        if (subscriptionSupportChecker.zza.zzd != null) {
                            val operation: OperationImpl = subscriptionSupportChecker.zza.zzd
                            subscriptionSupportChecker.zza.zze.getPackageName()
                            operation.zzf(
                                false
                            )
                        }
                    } else {
                        subscriptionSupportChecker.zza.zza = 0
                        subscriptionSupportChecker.zza.zzg = null
                    }
                } catch (e: Exception) {
                    zzb.zzl(
                        "BillingClient",
                        "Exception while checking if billing is supported; try to reconnect",
                        e
                    )
                    // Same reset as a failed probe, with its own status.
                    subscriptionSupportChecker.zza.zza = 0
                    subscriptionSupportChecker.zza.zzg = null
                    status = 42
                }
                // Logs a success record or a failure record carrying the status, both with the
                // value 6, and then reports zzbk.zzl or zzbk.zza through zzd.
                if (forRetry == 0) {
                    subscriptionSupportChecker.zza.zzf.zzb(
                        zzf.zzb(6)
                    )
                    subscriptionSupportChecker.zzd(zzbk.zzl)
                } else {
                    subscriptionSupportChecker.zza.zzf.zza(
                        zzf.zza(
                            status,
                            6, zzbk.zza
                        )
                    )
                    subscriptionSupportChecker.zzd(zzbk.zza)
                }
                return null
            }
            1 -> return JavaScriptReplyProxyImpl(zza as JsReplyProxyBoundaryInterface?)
            2 -> {
                // The lock keeps this cleanup from interleaving with other methods that
                // synchronize on the cache.
                synchronized(zza as DiskLruCache) {
                    val diskLruCache = zza as DiskLruCache
                    // A null journal writer means the cache is closed, so nothing is trimmed.
                    if (diskLruCache.journalWriter != null) {
                        diskLruCache.trimToSize()
                        if (diskLruCache.journalRebuildRequired()) {
                            // Rewrites the journal without redundant entries, so the redundant
                            // count starts again at zero.
                            diskLruCache.rebuildJournal()
                            diskLruCache.redundantOpCount = 0
                        }
                    }
                    return null
                }
            }
            else -> {
                // Covers id 3 and every id above 2 other than 3.
                val str: Any?
                if (`$r8$classId` != 3) {
                    val zztVar = zza as zzt
                    val afmaVersion = zztVar.zza.afmaVersion
                    val context: Context = zztVar.zzd
                    // Runs before zzaxc is built, with the same context.
                    zzaxb.zzr(context, false)
                    str =
                        zzaxd(zzaxc(context, afmaVersion, false))
                } else {
                    // The view sits behind a WeakReference, so it may already have been collected.
                    val view = (zza as WeakReference<*>).get() as View?
                    str =
                        if (view == null || view.width == 0 || view.height == 0) {
                            ""
                        } else {
                            // RGB_565 uses two bytes per pixel and has no alpha channel.
                            val bitmap = Bitmap.createBitmap(
                                view.width,
                                view.height,
                                Bitmap.Config.RGB_565
                            )
                            view.draw(Canvas(bitmap))
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // A quality of 10 gives a small, coarse JPEG.
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream
                            )
                            Base64.encodeToString(
                                byteArrayOutputStream.toByteArray(),
                                2
                            )
                        }
                }
                return str
            }
        }
    }

    /**
     * Wraps the view weakly so the pending task does not keep it alive, and selects the snapshot
     * branch with id 3.
     */
    constructor(view: View?) : this(WeakReference<View?>(view), 3)
}
