package com.project.gallery.ui.main.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.data.repository.GalleryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The device's images for the picker, and the images picked so far. */
class GalleryViewModel(private val repository: GalleryRepository) : ViewModel() {
    /** The camera tile, then the device's images, newest first; null until loaded. */
    var allImages: List<GalleryChildModel>? = null
    val images = MutableLiveData<List<GalleryChildModel>>()
    var selectedImages = ArrayList<GalleryChildModel>()
    val _unSelectedImage = MutableLiveData<GalleryChildModel>()

    /** True until the images are first loaded. */
    val isFirstTime get() = allImages == null

    /** Loads the images from MediaStore, again when [reload] (after a camera shot). */
    fun loadImages(reload: Boolean = false) {
        allImages?.takeIf { !reload }?.let { images.value = it; return }
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf(GalleryChildModel("Camera"))
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            repository.appContext.contentResolver.query(
                uri, arrayOf(MediaStore.Images.Media._ID), null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) list.add(GalleryChildModel(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString()))
            }
            allImages = list
            images.postValue(list)
        }
    }

    fun clearSelectedImages() {
        selectedImages = ArrayList()
    }

    /** Forgets the loaded images and the picks, for a new editor session. */
    fun clearSharedData() {
        allImages = null
        clearSelectedImages()
    }
}
