/*
 * Shows and closes the sheet seen while a frame downloads. createDownloadingDialog builds a
 * centred column of thumbnail, spinner and label and shows it at once. onDismissDialog closes it
 * and then runs the caller's follow-up.
 */
package com.project.common.utils

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elrodex.garden.photoframe.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Shows a sheet with the frame's thumbnail ([baseUrl] + [thumb]) while the frame downloads. */
fun createDownloadingDialog(activity: Activity, baseUrl: String?, thumb: String): BottomSheetDialog =
    BottomSheetDialog(activity).apply {
        setContentView(LinearLayout(activity).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            orientation = LinearLayout.VERTICAL
            // A null baseUrl counts as empty, so the thumbnail loads from thumb alone; sizes are
            // raw pixels, not dp.
            addView(ImageView(activity).apply { Glide.with(activity).load("${baseUrl ?: ""}$thumb").into(this) }, LinearLayout.LayoutParams(240, 240))
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { setText(R.string.downloading) })
        })
        // Back and outside taps cannot close it; it closes only on a dismiss call such as
        // onDismissDialog.
        setCancelable(false)
        show()
    }

/** Closes [dialog], then runs [afterDismiss]. */
fun onDismissDialog(dialog: BottomSheetDialog, afterDismiss: () -> Unit) {
    dialog.dismiss()
    afterDismiss()
}
