package com.project.gallery.data.model

/**
 * One tile of the picker: a device image by [path], the camera tile (path "Camera"), or a built-in
 * image (path "offline", [id] its drawable). Two tiles are the same when path and id are.
 */
data class GalleryChildModel(val path: String, val id: Any? = null) {
    var isSelected = false
    var position = 0
}
