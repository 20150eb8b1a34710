package com.adcolony.sdk

import android.view.View
import androidx.viewbinding.ViewBindings

/** App helpers that R8 moved under this name. */
class g1 {
    object b {
        /** ViewBindings.findChildViewById with the id first. */
        @JvmStatic
        fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
    }
}
