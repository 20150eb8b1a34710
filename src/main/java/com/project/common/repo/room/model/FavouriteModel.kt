package com.project.common.repo.room.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite frame, kept as the JSON that FavouriteTypeConverter writes. */
@Keep
@Entity(tableName = "favourite_frames")
data class FavouriteModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val isFavourite: Boolean = true,
    val frame: String?,
)
