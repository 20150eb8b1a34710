/*
 * Runs one Room query for the DAO and maps its result, with the constructor's number choosing the
 * mapping: either the first row as a RecentSearchTable, or a count turned into a Boolean. The DAO
 * builds the query and binds its argument before handing it over, and this object then owns it:
 * cases other than 0 release it after one run, while case 0 keeps it for repeated runs.
 */
package com.project.common.data_source;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import com.project.common.db_table.RecentSearchTable;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class RecentSearchDao_Impl$6 implements Callable {

    // 0: latest chip flow, 1: chip existence check, otherwise: lookup by search value
    public final int classId;
    public final RecentSearchDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public RecentSearchDao_Impl$6(RecentSearchDao_Impl recentSearchDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.classId = i;
        this.dao = recentSearchDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Reads at most one row; an empty result returns null, and a NULL searchValue stays null in
     * the built object.
     */
    public final RecentSearchTable readFirst() {
        RecentSearchTable recentSearchTable = null;
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Column lookups throw when the query lacks a column, even if it returned no rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "searchValue");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            if (query.moveToFirst()) {
                long id = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                recentSearchTable = new RecentSearchTable(id, string, query.getLong(columnIndexOrThrow3));
            }
        } finally {
            query.close();
            // The flow query is reused on every emission and released in finalize()
            if (this.classId != 0) {
                this.statement.release();
            }
        }
        return recentSearchTable;
    }

    /**
     * Other cases have already released their statement in readFirst or call, so they defer to
     * Object.finalize.
     */
    public final void finalize() throws Throwable {
        switch (this.classId) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.classId) {
            case 0:
                return readFirst();
            case 1:
                RoomDatabase roomDatabase = this.dao.__db;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                Boolean bool = null;
                Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    if (query.moveToFirst()) {
                        // A count of 3 gives true and 0 gives false; a NULL value or no row leaves
                        // the result null.
                        Integer valueOf = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            default:
                return readFirst();
        }
    }
}
