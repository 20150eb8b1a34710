/*
 * Defines the Room entity for one photo row of a draft, which MyDao_Impl$1 binds by position.
 * Float-array matrices go to JSON text, effectBitmap and maskBitmap to PNG BLOBs, and effectMode
 * to its enum name. The row is removed when its parent is deleted.
 */
package com.project.common.db_table

import android.graphics.Bitmap
import androidx.annotation.Keep
import androidx.core.graphics.BlendModeCompat
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One photo of the draft [parentId]: its original and cropped files, filter and adjustments,
 * placement in the frame or collage piece, effect and mask.
 */
@Keep
@Entity(
    tableName = "frame_child_images_model",
    foreignKeys = [ForeignKey(entity = FrameParentModel::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * The constructor's fields, followed by x, y, width, height and isLast, are all columns in that
 * order. A new stored field needs a column in the create statement and a matching value at the
 * same position in the insert binding.
 */
class FrameChildImagesModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var parentId: Long = 0,
    var originalPath: String? = null,
    var croppedPath: String? = null,
    var filterMatrix: FloatArray? = null,
    var dotPositionList: List<Int>? = null,
    var filterPosition: Int = 0,
    var filterOpacity: Float = 0f,
    var adjustPosition: Int = 0,
    var adjustmentValue: Float = 0f,
    var imagePosition: Int = 0,
    var brightnessValue: Float = 0f,
    var contrastValue: Float = 0f,
    var highlightValue: Float = 0f,
    var shadowValue: Float = 0f,
    var sharpenValue: Float = 0f,
    var saturationValue: Float = 0f,
    var warmthValue: Float = 0f,
    var hueValue: Float = 0f,
    var tintValue: Float = 0f,
    var colorValue: Float = 0f,
    var exposureValue: Float = 0f,
    var vignetteValue: Float = 0f,
    var previousVignetteValue: Float = 0f,
    var imageMatrix: FloatArray? = null,
    var percentX: Float = 0f,
    var percentY: Float = 0f,
    var percentHeight: Float = 0f,
    var percentWidth: Float = 0f,
    var percentX1: Float = 0f,
    var percentY1: Float = 0f,
    var imgPerScaleX: Float = 0f,
    var imgPerScaleY: Float = 0f,
    var imgPerSkewX: Float = 0f,
    var imgPerSkewY: Float = 0f,
    var rotation: Float = 0f,
    var collagePiece: Int = 0,
    var viewRotation: Float = 0f,
    var effectMatrix: FloatArray? = null,
    var effectBitmap: Bitmap? = null,
    var effectMode: BlendModeCompat? = null,
    var effectOpacity: Float = 0f,
    var maskBitmap: Bitmap? = null,
    var maskMatrix: FloatArray? = null,
) {
    // Declared outside the constructor but still stored as columns, bound right after maskMatrix.
    var x: Float = 0f
    var y: Float = 0f
    var width: Int = 0
    var height: Int = 0
    // Stored as 1 or 0 in an INTEGER column.
    var isLast: Boolean = false

    /** Drawing order in the editor; not stored, so images read back keep their saved order. */
    @Ignore
    var zIndex: Int = 0
}
