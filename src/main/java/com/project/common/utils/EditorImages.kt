package com.project.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.elrodex.garden.photoframe.R
import com.example.inapp.helpers.Constants
import java.io.File

/** Reads a picked image from a file path or a content address, at most 2560 px on its long side. */
fun Context.readPickedBitmap(path: String): Bitmap? = runCatching {
    val uri = Uri.parse(path)
    val open = { if (uri.scheme == null) File(path).inputStream() else contentResolver.openInputStream(uri)!! }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    open().use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2560) sample *= 2
    open().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
}.getOrNull()

/** Writes each image as a PNG into a new folder of the editor's working files; their paths by place. */
fun Context.writeWorkingCopies(editor: String, images: Map<Int, Bitmap>): Map<Int, String> {
    val folder = File(filesDir, "$editor/${System.currentTimeMillis()}").apply { mkdirs() }
    return images.mapValues { (position, bitmap) ->
        val file = File(folder, "image_$position.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }
}

/** Writes [picture] as a JPEG to Pictures/<folder_name>; its address, or null when that fails. */
fun Context.saveToPictures(picture: Bitmap, name: String): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "${name}_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.folder_name))
    }
    return runCatching {
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!.also { uri ->
            contentResolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
    }.getOrNull()?.also { ConstantsCommon.saveSession++ }
}

/** The badge of an asset locked for this user (a Paid or Rewarded one not unlocked), or null. */
fun lockBadge(tagTitle: String, id: Int): Int? = when {
    Constants.isProVersion() || tagTitle == "Free" || ConstantsCommon.rewardedAssetsList.contains(id) -> null
    tagTitle.contains("Paid") -> R.drawable.ic_pro_tag
    tagTitle.contains("Rewarded") -> R.drawable.ic_rewarded_tag
    else -> null
}
