/*
 * Shows a grid of gallery tiles and lets the user pick up to a set number of images, plus one
 * camera tile that opens the camera. A tile's path picks how it is drawn: the camera icon, an
 * offline item loaded by its id, or a file path. Each click changes the tile's own check mark and
 * the adapter's count, then copies the change into the fragment's view model list and preview
 * adapter, and sets the fragment's next button. A long press calls the listener with the tile's
 * path, and with an empty string when the finger lifts or the gesture is cancelled.
 */
package com.project.gallery.ui.adapters

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.ui.main.GalleryItemListener
import com.elrodex.garden.photoframe.R
import com.project.common.utils.setOnSingleClickListener

/**
 * Two limits apply: maxImagesCount caps the adapter's own count, and the fragment's maxImagesCount
 * caps the view model list and sets the next button.
 */
class GalleryAdapterForCompose(
    private val maxImagesCount: Int,
    private val listener: GalleryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts the tiles this adapter has marked selected. It never drops below zero and is kept
     * across addList calls.
     */
    private var currentSelectionCount = 0

    /**
     * Backing list for getItemCount and binding; only addList replaces it.
     */
    private val myList = ArrayList<GalleryChildModel>()


    /**
     * Replaces the whole content. Old and new items are not matched, so every row is rebound.
     */
    fun addList(newMediaList: List<GalleryChildModel>) {
        val oldSize = myList.size
        val newSize = newMediaList.size
        myList.clear()
        myList.addAll(newMediaList)
        // Both ranges start at 0: the old size is reported removed, then the new size inserted.
        // Example: 5 old and 8 new items give a removal of 0 to 4, then an insertion of 0 to 7.
        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, newSize)

    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Any exception thrown while binding is caught with no log, so the row can stay partly
        // bound.
        try {
            if (holder is ViewHolder) {
                // Skips a position outside the list instead of throwing.
                if (pos >= myList.size || pos < 0) {
                    return
                }
                try {

                    val model = myList[pos]
                    // The literal path "Camera" marks the capture tile. It gets no check mark and
                    // a different click action.
                    val isCamera = model.path == "Camera"
                    if (model.path == "Camera")
                    {
                        // The camera icon is centered and not cropped; the size multiplier of 0.6
                        // shrinks the loaded image.
                        Glide.with(holder.forMedia.context).load(R.drawable.camera_icon)
                            .sizeMultiplier(0.6F)
                            .apply {
                                holder.forMedia.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                into(holder.forMedia);
                            }
                    } else if (model.path == "offline") {
                        // Offline tiles load model.id, not the path, and are stretched to fill the
                        // tile.
                        try {
                            Glide.with(holder.forMedia.context)
                                .load(model.id).sizeMultiplier(0.65F).apply {
                                    holder.forMedia.scaleType = ImageView.ScaleType.FIT_XY
                                    into(holder.forMedia);
                                }
                        } catch (e: Exception) {
                            Log.e("error", "onBindViewHolder: ", e)
                        }
                    } else {
                        // Ordinary tiles load the path and are center-cropped to fill the square.
                        try {
                            Glide.with(holder.forMedia.context).load(model.path)
                                .sizeMultiplier(0.6F).apply {
                                    holder.forMedia.scaleType = ImageView.ScaleType.CENTER_CROP
                                    into(holder.forMedia);
                                }
                        } catch (e: Exception) {
                            Log.e("error", "onBindViewHolder: ", e)
                        }
                    }
                    // Hides the check mark for the camera tile only.
                    holder.forSelection.visibility = if (isCamera) View.GONE else View.VISIBLE
                    holder.forSelection.visibility =
                        if (model.path == "Camera") View.GONE else View.VISIBLE
                    // Applies only to the camera tile; the handler set below replaces it on other
                    // tiles.
                    holder.itemView.setOnSingleClickListener {
                        if (model.path == "Camera") {
                            val fragment = listener.fragment
                            // If the camera permission is denied, the fragment asks for it and the
                            // camera is not opened on this tap.
                            if (ActivityCompat.checkSelfPermission(
                                    listener.view.context,
                                    "android.permission.CAMERA"
                                ) == PackageManager.PERMISSION_DENIED
                            ) {
                                fragment.requestPermissions(
                                    arrayOf(
                                        "android.permission.CAMERA",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    )
                                )
                            } else {
                                // Declared outside the try so the catch block can delete a row
                                // that was already inserted.
                                var uri: Uri? = null
                                try {
                                    val values = ContentValues()
                                    values.put("title", "New Picture")
                                    values.put("description", "From the Camera")
                                    uri = fragment.context?.contentResolver?.insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values
                                    )
                                    // Stored on the fragment so the result callback can find the
                                    // new image after the camera returns.
                                    fragment.image_uri = uri
                                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    // The camera app writes the full image into the MediaStore row
                                    // instead of returning a thumbnail; the flag grants it write
                                    // access to that uri.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.image_uri)
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                    fragment.cameraActivityResultLauncher?.launch(intent)
                                } catch (exception: Exception) {
                                    // The row or the camera failed: a row made for it goes again
                                    // and the user is told.
                                    uri?.let { fragment.context?.contentResolver?.delete(it, null, null) }
                                    Toast.makeText(listener.view.context, "Camera could not be opened", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    // Returning true consumes the long press, so no click follows it.
                    holder.itemView.setOnLongClickListener { v: View ->
                        listener.onLongPress(model.path)
                        // Ends the long press once the finger is lifted or the gesture is cancelled
                        v.setOnTouchListener { view: View?, event: MotionEvent? ->
                            val action = (event != null && event.action == MotionEvent.ACTION_UP)
                            if (action) {
                                listener.onLongPress("")
                                v.setOnTouchListener(null)
                            } else if (event != null && event.action == MotionEvent.ACTION_CANCEL) {
                                listener.onLongPress("")
                                v.setOnTouchListener(null)
                            }
                            // Consumes every touch event while installed, so the tile reacts to
                            // nothing else until the gesture ends.
                            true
                        }
                        true
                    }
                    holder.forSelection.setImageResource(if (model.isSelected) R.drawable.check_selected else R.drawable.check_un_selected)
                    // The camera tile keeps its own handler above; the others select.
                    if (!isCamera) holder.itemView.setOnSingleClickListener {
                        // Toggles the tile. Deselecting always works; selecting works only while
                        // the count is below maxImagesCount.
                        if (model.isSelected) {
                            model.isSelected = false
                            // Keeps the count from going below zero.
                            if (currentSelectionCount >= 1) {
                                currentSelectionCount--
                            }

                        } else {
                            // Example: with a limit of 3 and a count of 3, a tap shows the toast
                            // and the tile stays unselected.
                            if (currentSelectionCount < maxImagesCount) {
                                model.isSelected = true
                                currentSelectionCount++
                            } else {
                                Toast.makeText(
                                    holder.forSelection.context,
                                    "max image selection limit $maxImagesCount",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Saves the position this row was bound at into the model.
                        model.position = pos
                        holder.forSelection.setImageResource(if (model.isSelected) R.drawable.check_selected else R.drawable.check_un_selected)
                        val fragment = listener.fragment
                        // Adds the item to the view model list only while that list is below the
                        // fragment's limit. The contains check keeps an item from being added
                        // twice.
                        if (model.isSelected && fragment.galleryViewModel.selectedImages.size < fragment.maxImagesCount) {
                            val galleryViewModel = fragment.galleryViewModel
                            val selectedImages = galleryViewModel.selectedImages
                            if (!selectedImages.contains(model)) {
                                selectedImages.add(model)
                                galleryViewModel.selectedImages = selectedImages
                            }
                            fragment.selectorPreviewAdapter?.addItem(model)
                            if (model.path == "offline") {
                                // For offline tiles the listener gets the literal "offline". Other
                                // tiles pass their path.
                                fragment.myListener?.onSelection("offline")
                            } else {
                                fragment.myListener?.onSelection(model.path)
                            }
                        } else if (!model.isSelected) {
                            // The item is removed and posted to _unSelectedImage only if it was in
                            // the list, so observers hear only real removals.
                            val galleryViewModel = fragment.galleryViewModel
                            val selectedImages = galleryViewModel.selectedImages
                            if (selectedImages.contains(model)) {
                                selectedImages.remove(model)
                                galleryViewModel.selectedImages = selectedImages
                                galleryViewModel._unSelectedImage.value = model
                            }
                        } else {
                            // Reached when the tile is selected but the view model list is already
                            // at the fragment's limit.
                            Toast.makeText(
                                listener.view.context,
                                "max image selection limit ${fragment.maxImagesCount}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The next button is enabled only when exactly the fragment's limit is
                        // selected. Example: a limit of 3 with 2 selected keeps it disabled.
                        fragment.setNextButtonEnableDisableState(
                            fragment.galleryViewModel.selectedImages.size == fragment.maxImagesCount
                        )
                    }
                } catch (e: Exception) {
                }

            }
        } catch (e: Exception) {
        }


    }

    /**
     * Every row uses the same layout. It is inflated without attaching, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val myView =
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
        return ViewHolder(myView)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Holds the image view and the check mark view. The non-null assertions throw at creation if
     * gallery_item lacks gallerImg or chekBoxSelect.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val forMedia: ImageFilterView = itemView.findViewById<ImageFilterView>(R.id.gallerImg)!!
        val forSelection: ImageView = itemView.findViewById<ImageView>(R.id.chekBoxSelect)!!

    }

}
