/*
 * Declares the calls over the recent-search table: adding, listing, watching and counting entries,
 * finding one by its search value, refreshing its timestamp, and removing one, the oldest or all.
 */
package com.project.common.data_source

import androidx.room.Dao
import com.project.common.db_table.RecentSearchTable
import kotlinx.coroutines.flow.Flow

/** The recent-search words; RecentSearchDao_Impl holds the SQL. */
@Dao
interface RecentSearchDao {
    fun insert(recentSearchTable: RecentSearchTable)

    fun getAll(): List<RecentSearchTable>

    fun getLatestChip(): Flow<RecentSearchTable?>

    fun getChipCount(): Int

    suspend fun isChipExists(searchValue: String): Boolean?

    suspend fun readSpecificData(searchValue: String): RecentSearchTable?

    fun updateTime(id: Long, timestamp: Long)

    fun deleteSpecificRecent(searchValue: String)

    fun deleteOldestChip()

    fun deleteAllRecentSearches()
}
