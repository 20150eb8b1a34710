package com.project.common.utils

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a snackbar on [view]. */
@Suppress("UnusedReceiverParameter")
fun Context.createOrShowSnackBar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
