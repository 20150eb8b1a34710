package com.project.common.db_table

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.project.common.utils.enums.CollageStyle

/**
 * A saved draft: the editor that made it ([type], [editor]), its frame, thumbnail and layout
 * settings. Its images and stickers are child rows that point at [id].
 */
@Keep
@Entity(tableName = "parent_frame_model")
class FrameParentModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String? = null,
    var framePath: String? = null,
    var type: String,
    var mask: String? = null,
    var bgPath: String? = null,
    var thumbnailPath: String? = null,
    var blurRadius: Float = 0f,
    var borderBgColor: Int = 0,
    var borderBgColorOpacity: Float = 0f,
    var borderSize: Float = 0f,
    var borderRadius: Float = 0f,
    var pieces: Int = 0,
    var theme: Int = 0,
    var collageType: Int = 0,
    var templatePosition: Int = 0,
    var collageBg: String? = null,
    var editor: String? = null,
    var selectedId: Long = 0,
    var originalWidth: Int = 0,
    var originalHeight: Int = 0,
    var borderBgColorPosition: Int = 0,
    var padding: Float = 0f,
    var collageStyle: CollageStyle = CollageStyle.REGULAR,
    var effectMatix: FloatArray? = null,
    var ratio: String? = null,
    var isComplexShapes: Boolean = false,
    var categoryName: String? = null,
)
