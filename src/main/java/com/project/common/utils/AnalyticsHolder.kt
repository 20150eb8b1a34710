package com.project.common.utils

import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics instance, set by MyApp at start. */
var firebaseAnalytics: FirebaseAnalytics? = null
