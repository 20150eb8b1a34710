/*
 * Implements the recent-search DAO over one Room table, recent_search_model. Blocking methods
 * check they are not inside a suspending transaction, then run in their own transaction; deletes
 * and the time update reuse four shared compiled statements, while reads build a fresh query each
 * call and release it when done. isChipExists and readSpecificData suspend through
 * CoroutinesRoom.execute, and getLatestChip returns a Flow that reruns its query whenever the
 * table changes. Rows map to RecentSearchTable by the columns id, searchValue and timestamp.
 */
package com.project.common.data_source;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import com.project.common.db_table.RecentSearchTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

public final class RecentSearchDao_Impl implements RecentSearchDao {

    @NonNull public final RoomDatabase __db;
    @NonNull public final InsertionAdapter __insertionAdapterOfRecentSearchTable;
    @NonNull public final RecentSearchDao_Impl$2 __preparedStmtOfDeleteAllRecentSearches;
    @NonNull public final RecentSearchDao_Impl$2 __preparedStmtOfDeleteOldestChip;
    @NonNull public final RecentSearchDao_Impl$2 __preparedStmtOfDeleteSpecificRecent;
    @NonNull public final RecentSearchDao_Impl$2 __preparedStmtOfUpdateTime;

    /**
     * The numbers passed to RecentSearchDao_Impl$2 select each statement's SQL, so 0 to 3 here
     * must stay aligned with its switch; 3 falls through to its default, the oldest-row delete.
     */
    public RecentSearchDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentSearchTable = new InsertionAdapter(__db);
        this.__preparedStmtOfUpdateTime = new RecentSearchDao_Impl$2(__db, 0);
        this.__preparedStmtOfDeleteAllRecentSearches = new RecentSearchDao_Impl$2(__db, 1);
        this.__preparedStmtOfDeleteSpecificRecent = new RecentSearchDao_Impl$2(__db, 2);
        this.__preparedStmtOfDeleteOldestChip = new RecentSearchDao_Impl$2(__db, 3);
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final void deleteAllRecentSearches() {
        // Room throws here when the thread is inside a suspending transaction, which keeps
        // blocking calls out of coroutine transactions.
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one while it is in use, so the
        // outer finally must release it on every path.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllRecentSearches.acquire();
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marked successful only after the delete returns; if it throws, endTransaction
                // rolls back.
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllRecentSearches.release(acquire);
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final void deleteOldestChip() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteOldestChip.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Oldest means smallest id, not oldest timestamp, so a row refreshed by updateTime
                // can still be the one removed.
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteOldestChip.release(acquire);
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final void deleteSpecificRecent(String searchValue) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteSpecificRecent.acquire();
        // Null is bound with bindNull; since = never matches NULL in SQL, a null value deletes
        // nothing.
        if (searchValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchValue);
        }
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteSpecificRecent.release(acquire);
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final List getAll() {
        // Newest first by timestamp; an empty table gives an empty list, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recent_search_model ORDER BY timestamp DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "searchValue");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            // Sized from the row count so the list need not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long id = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                arrayList.add(new RecentSearchTable(id, string, query.getLong(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final int getChipCount() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_search_model", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // COUNT returns one row; the 0 fallback covers a cursor with no first row.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    @NonNull
    public final Flow getLatestChip() {
        // Ownership of this query passes to the callable, so it is not released here. The Flow
        // runs nothing until collected, reruns on any change to recent_search_model, and emits
        // null when the table is empty.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recent_search_model ORDER BY timestamp DESC LIMIT 1", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"recent_search_model"}, new RecentSearchDao_Impl$6(this, acquire, 0));
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final void insert(RecentSearchTable recentSearchTable) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter compiles and releases its own statement, so no acquire is needed here.
            this.__insertionAdapterOfRecentSearchTable.insert(recentSearchTable);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final Object isChipExists(String searchValue, Continuation continuation) {
        // With a null value the = comparison matches nothing, so the count is 0 and the result is
        // false.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_search_model WHERE searchValue = ?", 1);
        if (searchValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchValue);
        }
        // Suspends the caller while Room runs the query outside a transaction; the result is a
        // Boolean or null.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new RecentSearchDao_Impl$6(this, acquire, 1), continuation);
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final Object readSpecificData(String searchValue, Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recent_search_model WHERE searchValue = ? LIMIT 1", 1);
        if (searchValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchValue);
        }
        // Resumes with the first matching row, or null when no row has that value.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new RecentSearchDao_Impl$6(this, acquire, 2), continuation);
    }

    @Override // com.project.common.data_source.RecentSearchDao
    public final void updateTime(long id, long timestamp) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateTime.acquire();
        // Position 1 is the SET value and 2 the WHERE id, so updateTime(7, 900) binds 900 then 7
        // and sets row 7's timestamp to 900.
        acquire.bindLong(1, timestamp);
        acquire.bindLong(2, id);
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateTime.release(acquire);
        }
    }

    /** Inserts a recent search word, replacing a row with the same id. */
    public static final class InsertionAdapter extends EntityInsertionAdapter<RecentSearchTable> {
        public InsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @NonNull
        @Override
        public String createQuery() {
            // nullif stores NULL instead of an id of 0; any other id is written as given and,
            // through OR REPLACE, overwrites the row already holding that id.
            return "INSERT OR REPLACE INTO `recent_search_model` (`id`,`searchValue`,`timestamp`) VALUES (nullif(?, 0),?,?)";
        }

        @Override
        public void bind(@NonNull SupportSQLiteStatement statement, RecentSearchTable entity) {
            // Bind positions 1 to 3 follow the column list in createQuery: id, searchValue,
            // timestamp.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getSearchValue());
            statement.bindLong(3, entity.getTimestamp());
        }
    }
}
