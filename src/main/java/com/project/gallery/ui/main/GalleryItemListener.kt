package com.project.gallery.ui.main

import android.view.View

/** What a picker tile reaches: the picker, its view, and the long-press preview. */
interface GalleryItemListener {
    val fragment: GalleryListDialogFragment
    val view: View

    /** Shows [path] full size while the tile is held; an empty path hides it. */
    fun onLongPress(path: String)
}
