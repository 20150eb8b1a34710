/*
 * Crops the photo editor's photo. The fragment reuses the rotate panel with its buttons hidden and
 * lays a CropArea over the editor's image; CropArea keeps the chosen rectangle in view pixels. On
 * the tick that rectangle is scaled to photo pixels, cut out, and saved as a PNG, and the flips
 * and rotation are reset. Every exit swaps the panel back to the effects bar, and onDestroyView
 * removes the overlay.
 */
package com.project.crop.ui.main.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.brivatec.collage.ui.bg.Hilt_BGPacks
import com.elrodex.garden.photoframe.R
import com.example.inapp.repo.datastore.BillingDataStore
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.fragments.BaseEffectsHorizontal
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import java.io.File
import kotlin.math.hypot

/**
 * The photo editor's crop panel: a frame over the photo that a finger moves, or resizes by a
 * corner; the tick crops the photo to it and the editor shows the result, the cross and back
 * leave the photo as it was.
 */
class Crop : Hilt_BGPacks(9) {
    var billingDataStore: BillingDataStore? = null
    private val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
    /**
     * Held so that onDestroyView can take the overlay back out of the image's parent.
     */
    private var area: CropArea? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_rotate, container, false)
        root.findViewById<View>(R.id.rotate_buttons)!!.visibility = View.GONE
        root.findViewById<TextView>(R.id.panel_title)!!.setText(R.string.crop)
        val image = requireParentFragment().requireView().findViewById<ZoomableImageView>(R.id.fg_image)!!
        val frame = image.parent as ViewGroup
        area = CropArea(requireContext()).also { frame.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        // Tick, cross and back all end here; replacing this panel destroys its view and so runs
        // onDestroyView.
        fun close() = parentFragmentManager.commit { replace(R.id.bottom_features_container, BaseEffectsHorizontal()) }
        root.findViewById<View>(R.id.tick_img)!!.setOnSingleClickListener {
            val photo = photoEditorViewModel.photoBitmap
            val chosen = area?.rect
            // A zero image width would divide by zero below, so the crop is skipped then, as with
            // no photo or rect; the panel still closes.
            if (photo != null && chosen != null && image.width > 0) {
                // View-to-photo scale: a 4000 px photo shown 1000 px wide gives 4, so a left edge
                // of 100 becomes 400.
                val scaleX = photo.width / image.width.toFloat()
                val scaleY = photo.height / image.height.toFloat()
                // Clamps keep the origin inside the photo and the size between 1 and what remains,
                // e.g. left 3990 on a 4000 px photo allows a width of at most 10.
                val left = (chosen.left * scaleX).toInt().coerceIn(0, photo.width - 1)
                val top = (chosen.top * scaleY).toInt().coerceIn(0, photo.height - 1)
                val cropped = Bitmap.createBitmap(photo, left, top,
                    (chosen.width() * scaleX).toInt().coerceIn(1, photo.width - left), (chosen.height() * scaleY).toInt().coerceIn(1, photo.height - top))
                // The cropped photo is the one the turns start from now.
                image.originalBitmap = cropped
                // Flips and turns referred to the old bitmap, so both the view and the view model
                // are zeroed to agree.
                image.flipHorizontal = false
                image.flipVertical = false
                image.rotationForCrop = 0f
                photoEditorViewModel.rotation = 0f
                image.setImageRotation(0f)
                // Kept beside the picked photo, for a rebuilt editor view and for the draft.
                val file = File(File(photoEditorViewModel.imageEnhancedPath.first().path).parentFile, "cropped_${System.currentTimeMillis()}.png")
                // The time-stamped name stops repeated crops from overwriting each other.
                photoEditorViewModel.croppedPath = file.path
                file.outputStream().use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            close()
        }
        root.findViewById<View>(R.id.cross_img)!!.setOnSingleClickListener { close() }
        // Bound to the view's lifecycle, so the back handler goes away with the panel.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { close() }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        area?.let { (it.parent as? ViewGroup)?.removeView(it) }
        area = null
    }

    /** The frame over the photo: dimmed outside, bordered, moved inside and resized by its corners. */
    class CropArea(context: Context) : View(context) {
        val rect = RectF()
        private val shade = Paint().apply { color = Color.argb(120, 0, 0, 0) }
        private val border = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
        private val corner = 24f * resources.displayMetrics.density
        /**
         * 0..3 are corners clockwise from top-left, 4 is the inside, -1 is nothing.
         */
        private var dragged = -1
        private var lastX = 0f
        private var lastY = 0f

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            // Each resize resets the frame to the middle 80%, e.g. 1000x800 gives 100,80 to
            // 900,720.
            rect.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), rect.top, shade)
            canvas.drawRect(0f, rect.bottom, width.toFloat(), height.toFloat(), shade)
            canvas.drawRect(0f, rect.top, rect.left, rect.bottom, shade)
            canvas.drawRect(rect.right, rect.top, width.toFloat(), rect.bottom, shade)
            canvas.drawRect(rect, border)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val corners = listOf(rect.left to rect.top, rect.right to rect.top, rect.right to rect.bottom, rect.left to rect.bottom)
                    // A corner within the 24 dp radius wins over the inside; the first in order
                    // wins where corners overlap.
                    dragged = corners.indexOfFirst { (x, y) -> hypot(event.x - x, event.y - y) < corner }
                        .takeIf { it >= 0 } ?: if (rect.contains(event.x, event.y)) 4 else -1
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    // Each side stays at least two radii long, so corners cannot cross.
                    val min = corner * 2
                    when (dragged) {
                        0 -> rect.set((rect.left + dx).coerceIn(0f, rect.right - min), (rect.top + dy).coerceIn(0f, rect.bottom - min), rect.right, rect.bottom)
                        1 -> rect.set(rect.left, (rect.top + dy).coerceIn(0f, rect.bottom - min), (rect.right + dx).coerceIn(rect.left + min, width.toFloat()), rect.bottom)
                        2 -> rect.set(rect.left, rect.top, (rect.right + dx).coerceIn(rect.left + min, width.toFloat()), (rect.bottom + dy).coerceIn(rect.top + min, height.toFloat()))
                        3 -> rect.set((rect.left + dx).coerceIn(0f, rect.right - min), rect.top, rect.right, (rect.bottom + dy).coerceIn(rect.top + min, height.toFloat()))
                        // The offset is clamped so the whole frame stays inside the view at the
                        // same size.
                        4 -> rect.offset(dx.coerceIn(-rect.left, width - rect.right), dy.coerceIn(-rect.top, height - rect.bottom))
                    }
                    invalidate()
                }
            }
            // Updated on down as well, so the first move is measured from the touch point.
            lastX = event.x
            lastY = event.y
            // A touch outside the frame returns false, so it passes to the views below.
            return dragged >= 0
        }
    }
}
