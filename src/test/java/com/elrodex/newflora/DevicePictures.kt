package com.elrodex.newflora

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's MediaStore images, oldest first, each with the folder it sits in: a query matches
 * the folder in its one argument (LIKE "%folder%"), "DESC" gives newest first, and an insert is
 * the newest, in its RELATIVE_PATH (the camera's photo: DCIM/Camera). A picture reads as a 600×400
 * image of one colour (a screenshot, in Pictures/Screenshots, with a white disc in its middle) until
 * something is written to it.
 */
class DevicePictures : ContentProvider() {
    companion object {
        val pictures = mutableListOf<Pair<Long, String>>()
        private val files = HashMap<Long, File>()

        fun install(vararg list: Pair<Long, String>) {
            pictures.clear()
            pictures.addAll(list)
            files.clear()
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
        pictures.add(id to (values?.getAsString(MediaStore.Images.Media.RELATIVE_PATH) ?: "DCIM/Camera/"))
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = ContentUris.parseId(uri)
        val file = files.getOrPut(id) {
            File.createTempFile("picture$id", ".png").also { file ->
                val bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt() + id.toInt() * 0x2000) }
                if (pictures.any { it.first == id && it.second.contains("Screenshots") }) Canvas(bitmap).drawCircle(300f, 200f, 120f, Paint().apply { color = Color.WHITE })
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
