package com.project.common.model

/** Where one photo of a frame sits on the frame's canvas, and the mask that shapes it. */
data class ImgAttributeModel(
    val xAxis: Float,
    val yAxis: Float,
    val width: Float,
    val height: Float,
    val degreeAngle: Float = 0f,
    val filePath: String = "",
)
