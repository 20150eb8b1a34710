package com.project.common.db_table

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One recent search word and when it was last used. */
@Keep
@Entity(tableName = "recent_search_model")
data class RecentSearchTable(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val searchValue: String,
    val timestamp: Long,
)
