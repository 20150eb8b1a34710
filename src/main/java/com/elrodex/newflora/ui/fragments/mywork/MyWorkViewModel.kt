/*
 * Loads the images stored in the app's own folder under Pictures and exposes them as content URIs.
 * getImages runs a MediaStore query on the IO dispatcher, turns each row's _ID into an image URI
 * and posts the reversed list to _imageList. The query filters on RELATIVE_PATH on Android Q and
 * later, and on the absolute DATA path on older versions. Observers receive the result
 * asynchronously, so nothing is available until the coroutine finishes.
 */
package com.elrodex.newflora.ui.fragments.mywork

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.database.getLongOrNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrodex.garden.photoframe.R

import java.io.File

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyWorkViewModel : ViewModel() {
    /**
     * Written only from the background coroutine through postValue, so observers get the list on
     * the main thread.
     */
    val _imageList = MutableLiveData<List<Uri>>()

    fun getImages(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val tempList = mutableListOf<Uri>()
            // On Q and later, VOLUME_EXTERNAL covers every external storage volume rather than
            // only the primary one.
            val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
            )

            // Q and above match on the relative path, older versions on the absolute file path
            var selection = "${MediaStore.Images.Media.DATA} LIKE ?"
            // For example, if folder_name were "Frames", folder becomes "Pictures/Frames" and the
            // pattern becomes "%Pictures/Frames%".
            val folder = Environment.DIRECTORY_PICTURES + "/${context.getString(R.string.folder_name)}"
            var selectionArgs = arrayOf("%$folder%")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selection = "${MediaStore.Images.Media.RELATIVE_PATH} like ? "
                selectionArgs = arrayOf("%$folder%")
            } else {
                val dir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // Only a trailing wildcard is used here, so the stored absolute path must begin
                // with the public Pictures directory followed by the folder name, which also
                // matches subfolders.
                selectionArgs = arrayOf(dir.toString() + File.separator + context.getString(R.string.folder_name) + "%")
            }

            val mQuery = context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                null
            )

            // A null cursor skips this block, so an empty list is still posted.
            mQuery?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    do {
                        // Rows whose _ID is null are skipped instead of producing a URI.
                        cursor.getLongOrNull(idColumn)?.let { id ->
                            tempList.add(
                                ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    id
                                )
                            )
                        }
                    } while (cursor.moveToNext())
                }
            }
            // The sort order was passed as null, so the list is the provider's default order
            // reversed; an empty list is posted when nothing matches.
            _imageList.postValue(tempList.reversed())
        }


    }
}
