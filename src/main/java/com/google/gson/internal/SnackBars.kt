package com.google.gson.internal

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a snackbar on [view] (the app's helper that R8 moved into this package). */
@Suppress("UnusedReceiverParameter")
fun Context.createOrShowSnackBar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
