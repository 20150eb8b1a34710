package com.project.common.utils

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.Fragment
import com.example.ads.admobs.utils.showRewarded

/** Asks to unlock a locked asset: a rewarded ad, whose reward runs [onReward], or the pro screen. */
fun Fragment.askToUnlock(title: CharSequence, onReward: () -> Unit) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setItems(arrayOf("Watch ad", "Get Pro")) { _, which ->
            if (which == 0) showRewarded(activity, onReward, {})
            else runCatching {
                startActivity(Intent().setClassName(requireContext(), "com.elrodex.newflora.ui.activities.pro.ProActivity"))
            }
        }
        .show()
}
