package com.project.common.model

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel

/** One whole draft: the parent row with its images, image stickers and text stickers. */
data class DbAllTablesModel(
    val parent: FrameParentModel,
    val images: List<FrameChildImagesModel> = emptyList(),
    val imageStickers: List<FrameChildImageStickerModel> = emptyList(),
    val textStickers: List<FrameChildTextStickerModel> = emptyList(),
)
