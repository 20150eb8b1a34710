/*
 * Defines the Room row for one text sticker of a saved draft: its text, font, colours with their
 * opacities, background and placement matrix.
 */
package com.project.common.db_table

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** A text sticker of the draft [parentId]: text, font, colours, background and placement. */
@Keep
@Entity(
    tableName = "frame_child_text_sticker_model",
    foreignKeys = [ForeignKey(entity = FrameParentModel::class, parentColumns = ["id"], childColumns = ["parentId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * With CASCADE, deleting the parent draft deletes this row too; parentId must name an existing
 * parent row, which DraftRepository sets to the new parent id before inserting.
 */
class FrameChildTextStickerModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var parentId: Long = 0,
    var fontName: String? = null,
    var fontPosition: Int = 0,
    var text: String? = null,
    var fontColor: Int = 0,
    var fontColorPosition: Int = 0,
    var fontColorOpacity: Float = 1f,
    var textBg: Int = 0,
    var textBgColor: Int = 0,
    var textBgColorPosition: Int = 0,
    var textBgColorOpacity: Float = 1f,
    var textStickerPosTag: String? = null,
    var positionMatrix: FloatArray? = null,
    var fontResource: Int = 0,
)
