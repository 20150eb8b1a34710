/*
 * Shows a rotate panel for the collage editor's selected photo. Each button redraws the current
 * photo through a matrix into a new bitmap and gives it back to the editor, so turns and flips
 * stack. The photo as it was when the panel opened is kept. Cancel puts it back before closing,
 * while the tick only closes.
 */
package com.project.crop.ui.main.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.commit
import com.brivatec.collage.ui.CollageEditorActivity
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener

/**
 * The collage's rotate panel for the selected piece: turn its photo left or right and flip it, each
 * shown at once; the tick keeps the result, the cross and back bring back the photo as it was.
 */
class Rotate : Hilt_BGPacks(10) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_rotate, container, false)
        val editor = requireActivity() as CollageEditorActivity
        // Read once here, so cancel undoes every turn made while the panel was open, not just the
        // last one. With no selected photo it is null, and cancel only closes.
        val start = editor.selectedPhoto()
        fun turn(change: Matrix.() -> Unit) {
            // The photo is read again on each press, so steps compound: two right turns give a
            // 180° result. With nothing selected the press does nothing.
            val photo = editor.selectedPhoto() ?: return
            // createBitmap places the transformed photo at the origin, so a 90° turn of a 400×300
            // photo gives a 300×400 bitmap. The true argument turns on filtering.
            editor.setSelectedPhoto(Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, Matrix().apply(change), true))
        }
        // commit only schedules the removal, and showTools runs right after it is scheduled.
        fun close() = parentFragmentManager.commit { remove(this@Rotate) }.also { editor.showTools() }
        // A negative angle turns the photo left and a positive one turns it right. A scale of -1
        // on one axis mirrors the photo across the other axis.
        root.findViewById<View>(R.id.rotate_left)!!.setOnSingleClickListener { turn { postRotate(-90f) } }
        root.findViewById<View>(R.id.rotate_right)!!.setOnSingleClickListener { turn { postRotate(90f) } }
        root.findViewById<View>(R.id.flip_horizontal)!!.setOnSingleClickListener { turn { postScale(-1f, 1f) } }
        root.findViewById<View>(R.id.flip_vertical)!!.setOnSingleClickListener { turn { postScale(1f, -1f) } }
        root.findViewById<View>(R.id.tick_img)!!.setOnSingleClickListener { close() }
        val cancel = {
            start?.let(editor::setSelectedPhoto)
            close()
        }
        root.findViewById<View>(R.id.cross_img)!!.setOnSingleClickListener { cancel() }
        // The callback is tied to the view's lifecycle, so it is removed with the view. Back then
        // does the same as the cross.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { cancel() }
        return root
    }
}
