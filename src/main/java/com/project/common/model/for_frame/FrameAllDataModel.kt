package com.project.common.model.for_frame

/**
 * One frame of the frames list: its thumbnail, its category's tab, the frame as the content
 * server listed it, and its purchase tag ("Free" once unlocked). The first frame of a category
 * holds the category's first list position in dividerPosition, the others -2.
 */
data class FrameAllDataModel(
    var dividerPosition: Int = -1,
    val fileLink: Any = "",
    val tabPosition: Int = 0,
    var frameTitle: String = "",
    var id: Long = -1,
    var obj: Any? = null,
    var tag_title: String = "",
    var placeholder: Int = 0,
)
