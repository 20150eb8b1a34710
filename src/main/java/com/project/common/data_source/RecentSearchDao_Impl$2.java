/*
 * Supplies the SQL text for a reusable Room statement; the number passed to the constructor picks
 * which of four statements it is, and Room calls createQuery when it compiles the statement.
 */
package com.project.common.data_source;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecentSearchDao_Impl$2 extends SharedSQLiteStatement {

    // 0: update time, 1: delete all, 2: delete by value, otherwise: delete oldest
    public final int classId;

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                return "UPDATE recent_search_model SET timestamp = ? WHERE id = ?";
            case 1:
                return "DELETE FROM recent_search_model";
            case 2:
                return "DELETE FROM recent_search_model WHERE searchValue = ?";
            default:
                // Removes the row with the smallest id; on an empty table the subquery yields
                // NULL, so nothing is deleted.
                return "DELETE FROM recent_search_model WHERE id = (SELECT id FROM recent_search_model ORDER BY id ASC LIMIT 1)";
        }
    }

    public RecentSearchDao_Impl$2(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.classId = i;
    }
}
