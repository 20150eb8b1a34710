package com.project.photo_editor

import androidx.recyclerview.widget.RecyclerView
import com.elrodex.garden.photoframe.R
import com.elrodex.newflora.DevicePictures
import com.elrodex.newflora.started
import com.elrodex.newflora.tap
import com.elrodex.newflora.waitFor
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import org.robolectric.Robolectric

/**
 * Starts the editor on a new photo: a 600×400 picture on the device, the gallery opens, the
 * picture is picked, the editor shows it.
 */
fun editPhoto(): PhotoEditorActivity {
    DevicePictures.install(1L to "DCIM/Camera/")
    ConstantsCommon.isDraft = false
    ConstantsCommon.rewardedAssetsList.clear()
    val activity = Robolectric.buildActivity(PhotoEditorActivity::class.java).setup().started()
    val grid = activity.waitFor<RecyclerView>(R.id.gallery_rv) { it.findViewHolderForAdapterPosition(1) != null }
    tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
    activity.waitFor<ZoomableImageView>(R.id.fg_image) { it.drawable != null }
    return activity
}

/** The effects strip once the content stand-in's four effects are in it. */
fun effects(activity: PhotoEditorActivity): RecyclerView =
    activity.waitFor(R.id.recycler_view) { (it.adapter?.itemCount ?: 0) == 4 && it.findViewHolderForAdapterPosition(2) != null }
