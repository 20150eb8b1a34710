/*
 * Defines the Room entity row for one image sticker. Its bitmaps are stored as PNG BLOBs and its
 * matrix as JSON text through Converters, and the row is deleted with its parent draft.
 */
package com.project.common.db_table

import android.graphics.Bitmap
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** An image sticker of the draft [parentId]: its bitmap, placement matrix, blur and opacity. */
@Keep
@Entity(
    tableName = "frame_child_image_sticker_model",
    foreignKeys = [ForeignKey(entity = FrameParentModel::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * parentId 0 matches no parent, so it must be set before inserting.
 */
class FrameChildImageStickerModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var parentId: Long = 0,
    var drawable: Bitmap? = null,
    var positionMatrix: FloatArray? = null,
    var tag: String? = null,
    var blurRadius: Float = 0f,
    var alphaValue: Float = 1f,
    var originalBitmap: Bitmap? = null,
)
