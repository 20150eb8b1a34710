package com.project.common.repo.room.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A recently used frame, kept as JSON. */
@Keep
@Entity(tableName = "recents_frames")
data class RecentsModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val frame: String?,
)
