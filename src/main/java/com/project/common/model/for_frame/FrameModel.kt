package com.project.common.model.for_frame

/** One category of the frames list, with its frames. */
data class FrameModel(
    val title: String,
    val frames: MutableList<FrameAllDataModel> = mutableListOf(),
)
