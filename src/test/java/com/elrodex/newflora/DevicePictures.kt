package com.elrodex.newflora

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/**
 * The device's MediaStore images, oldest first, each with the folder it sits in: a query matches
 * the folder in its one argument (LIKE "%folder%"), "DESC" gives newest first, and an insert (the
 * camera's photo) is the newest, in DCIM/Camera.
 */
class DevicePictures : ContentProvider() {
    companion object {
        private val pictures = mutableListOf<Pair<Long, String>>()

        fun install(vararg list: Pair<Long, String>) {
            pictures.clear()
            pictures.addAll(list)
            Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val folder = args?.single()?.trim('%')
        val rows = pictures.filter { uri.lastPathSegment == "media" && (folder == null || it.second.contains(folder)) }
        return MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply {
            (if (sortOrder?.endsWith("DESC") == true) rows.reversed() else rows).forEach { addRow(arrayOf(it.first)) }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (pictures.maxOfOrNull { it.first } ?: 0) + 1
        pictures.add(id to "DCIM/Camera/")
        return ContentUris.withAppendedId(uri, id)
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
