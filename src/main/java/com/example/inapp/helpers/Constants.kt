package com.example.inapp.helpers

import androidx.lifecycle.MutableLiveData

/** Billing state shared across the app. */
object Constants {
    /** The pro flag; MyApp persists every change of it. */
    val isProVersion = MutableLiveData(false)

    fun isProVersion(): Boolean = isProVersion.value ?: false
}
