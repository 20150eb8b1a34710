package com.elrodex.newflora.ui.fragments.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.data_source.RecentSearchDao
import com.project.common.db_table.RecentSearchTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The recent search words, newest first, at most [RECENT_LIMIT] of them. */
class SearchViewModel(private val recentSearchDao: RecentSearchDao) : ViewModel() {
    private val _recents = MutableLiveData<List<RecentSearchTable>>()
    val recents: LiveData<List<RecentSearchTable>> = _recents

    /** One change at a time, in the order asked for. */
    private val database = Dispatchers.IO.limitedParallelism(1)

    init {
        update {}
    }

    /** Stores the word as the newest recent search; a stored word only moves to the top. */
    fun addToRecent(word: String) = update {
        val now = System.currentTimeMillis()
        val stored = if (recentSearchDao.isChipExists(word) == true) recentSearchDao.readSpecificData(word) else null
        if (stored != null) {
            recentSearchDao.updateTime(stored.id, now)
        } else {
            if (recentSearchDao.getChipCount() >= RECENT_LIMIT) recentSearchDao.deleteOldestChip()
            recentSearchDao.insert(RecentSearchTable(searchValue = word, timestamp = now))
        }
    }

    fun deleteRecent(word: String) = update { recentSearchDao.deleteSpecificRecent(word) }

    fun deleteAllRecents() = update { recentSearchDao.deleteAllRecentSearches() }

    private fun update(change: suspend () -> Unit) = viewModelScope.launch(database) {
        change()
        _recents.postValue(recentSearchDao.getAll())
    }

    companion object {
        const val RECENT_LIMIT = 10
    }
}
