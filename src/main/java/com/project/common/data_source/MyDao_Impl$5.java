package com.project.common.data_source;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The drafts DAO's delete statement: one parent row by id (its child rows go with it). */
public final class MyDao_Impl$5 extends SharedSQLiteStatement {
    public MyDao_Impl$5(androidx.appcompat.widget.TooltipPopup dao, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM parent_frame_model WHERE id = ?";
    }
}
