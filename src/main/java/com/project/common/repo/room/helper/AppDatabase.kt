/*
 * Declares the Room database's three DAO accessors; the implementing class supplies the instances
 * and the connection they share.
 */
package com.project.common.repo.room.helper

import androidx.annotation.Keep
import androidx.room.RoomDatabase

import com.project.common.data_source.RecentSearchDao

@Keep
abstract class AppDatabase : RoomDatabase() {
    abstract fun favouriteDao(): FavouriteDao

    abstract fun recentsDao(): RecentsDao

    abstract fun recentSearchDao() : RecentSearchDao
}
