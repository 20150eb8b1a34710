package com.project.common.data_source

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room checks version 6 against the stored schema when it opens the database. No auto-migrations
 * are declared.
 */
@Keep
@Database(
    entities = [ParentFrameModel::class,
        FrameChildModelImages::class,
        FrameChildTextStickerModel::class,
        FrameChildImageStickerModel::class,
    ], autoMigrations = [],
    version = 6
)
abstract class MyDatabase : RoomDatabase() {
    abstract fun getYourDao(): MyDao
}
