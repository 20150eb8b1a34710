/*
 * Declares the Room database over four frame tables, at schema version 6 with no auto-migrations,
 * and exposes a single DAO accessor that the generated implementation below fills in.
 */
package com.project.common.data_source

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel

@Keep
@Database(
    entities = [FrameParentModel::class,
        FrameChildImagesModel::class,
        FrameChildTextStickerModel::class,
        FrameChildImageStickerModel::class,
    ], autoMigrations = [],
    version = 6
)
abstract class MyDatabase : RoomDatabase() {
    abstract fun getYourDao(): MyDao
}
