package okio

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics instance, set by MyApp at start (R8 moved this top-level var here). */
var firebaseAnalytics: FirebaseAnalytics? = null
