/*
 * Room access to favourite_frames. getAll is LiveData that re-queries after writes, and insert
 * replaces a row on a primary-key conflict. delete removes every row whose frame text equals the
 * argument, including duplicates.
 */
package com.project.common.repo.room.helper

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.project.common.repo.room.model.FavouriteModel

@Dao
@Keep
interface FavouriteDao {
    @Query("SELECT * from favourite_frames")
    fun getAll(): LiveData<List<FavouriteModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(frame: FavouriteModel)

    @Query("DELETE from favourite_frames where frame = :frame")
    fun delete(frame: String)
}
