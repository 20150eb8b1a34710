package com.example.inapp.core

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's Play Billing client (one for the app, made by the composition root). */
class GoogleBilling(private val context: Context) {
    var firebaseAnalytics: FirebaseAnalytics? = null
}
