package com.project.common.model

/** An image handed from the picker to an editor. */
data class ImagesModel(var path: String = "")
