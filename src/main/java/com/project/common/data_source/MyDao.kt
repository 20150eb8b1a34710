/*
 * Declares the Room calls for saved drafts. A parent row is inserted first, and its returned id
 * becomes the parentId of its image, image-sticker and text-sticker rows, which are later read
 * back by that id. Deleting a parent also removes its children, through the cascading foreign
 * keys.
 */
package com.project.common.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import kotlinx.coroutines.flow.Flow

/** Drafts: a parent row with its images, image stickers and text stickers. */
@Dao
interface MyDao {
    /**
     * Returns the row id that SQLite assigned. A model with id 0 gets a new key, so the caller
     * must use this value and not the model's id as the children's parentId.
     */
    @Insert
    fun addFrameParentData(frameParentModel: FrameParentModel): Long

    @Insert
    fun addFrameChildImageData(frameChildImagesModel: FrameChildImagesModel)

    @Insert
    fun addFrameChildImageStickerData(frameChildImageStickerModel: FrameChildImageStickerModel)

    @Insert
    fun addFrameChildTextStickerData(frameChildTextStickerModel: FrameChildTextStickerModel)

    @Query("DELETE FROM parent_frame_model WHERE id = :id")
    fun deleteParentFrame(id: Long)

    /**
     * Room reruns this query and emits a new list whenever parent_frame_model changes.
     */
    @Query("SELECT * FROM parent_frame_model")
    fun readAllParentFrame(): Flow<List<FrameParentModel>>

    @Query("SELECT * FROM parent_frame_model WHERE id = :id")
    fun readParentFrame(id: Long): FrameParentModel

    /**
     * Runs the same query as readParentFrame and returns the whole parent row.
     */
    @Query("SELECT * FROM parent_frame_model WHERE id = :id")
    fun readDraftType(id: Long): FrameParentModel

    @Query("SELECT * FROM frame_child_images_model WHERE parentId = :parentId")
    fun readImages(parentId: Long): List<FrameChildImagesModel>

    @Query("SELECT * FROM frame_child_image_sticker_model WHERE parentId = :parentId")
    fun readStickerImage(parentId: Long): List<FrameChildImageStickerModel>

    @Query("SELECT * FROM frame_child_text_sticker_model WHERE parentId = :parentId")
    fun readStickerText(parentId: Long): List<FrameChildTextStickerModel>
}
