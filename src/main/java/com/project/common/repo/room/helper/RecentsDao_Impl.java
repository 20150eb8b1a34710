/*
 * Stores and reads recently used frames in the recents_frames table of a Room database, each row
 * holding an id and a frame string. Construction prepares an insert adapter and a shared delete
 * statement. insert and delete execute synchronously, each within its own transaction. getAll
 * wraps a select in LiveData that Room reruns whenever recents_frames is invalidated, so writes
 * made through this class reach getAll observers as a new list.
 */
package com.project.common.repo.room.helper;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import com.project.common.repo.room.model.RecentsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class RecentsDao_Impl implements RecentsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecentsModel> __insertionAdapterOfRecentsModel;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public RecentsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfRecentsModel = new EntityInsertionAdapter<RecentsModel>(database) {
            // Parameter 1 is the id and parameter 2 the frame, bound as NULL when the model has
            // none.
            public void bind(SupportSQLiteStatement stmt, RecentsModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getFrame() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFrame());
                }
            }

            public String createQuery() {
                // An id of 0 becomes NULL through nullif, so the row gets no explicit id from the
                // caller, and OR REPLACE overwrites a row that conflicts on a key or unique
                // column.
                return "INSERT OR REPLACE INTO `recents_frames` (`id`,`frame`) VALUES (nullif(?, 0),?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM recents_frames WHERE frame = ?";
            }
        };
    }

    /**
     * Runs on the calling thread; setTransactionSuccessful is reached only if the insert did not
     * throw, otherwise endTransaction rolls the write back.
     */
    public void insert(RecentsModel gifXModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecentsModel.insert(gifXModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void delete(String frame) {
        this.__db.assertNotSuspendingTransaction();
        // Acquired from the shared statement and handed back in the outer finally, so the next
        // call can reuse it whatever happens during execution.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDelete.acquire();
        // frame = NULL matches nothing in SQL, so passing null removes no rows.
        if (frame == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, frame);
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDelete.release(stmt);
        }
    }

    public LiveData<List<RecentsModel>> getAll() {
        // The select is rerun on each invalidation using this one query object, which finalize
        // returns to Room's pool once the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recents_frames", 0);
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        String[] strArr = {"recents_frames"};
        Callable<List<RecentsModel>> callable = new Callable<List<RecentsModel>>() {
            @Override
            public List<RecentsModel> call() throws Exception {
                Cursor c = DBUtil.query(RecentsDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(c, "frame");
                    // Capacity comes from the row count; with no rows the loop is skipped and an
                    // empty list is returned.
                    List<RecentsModel> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        int _tmpId = c.getInt(_cursorIndexOfId);
                        String _tmpFrame = c.isNull(_cursorIndexOfFrame) ? null : c.getString(_cursorIndexOfFrame);
                        _result.add(new RecentsModel(_tmpId, _tmpFrame));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if reading a column throws, while _statement stays
                    // available for later runs.
                    c.close();
                }
            }

            public void finalize() {
                _statement.release();
            }
        };
        return invalidationTracker.createLiveData(strArr, callable);
    }

    /**
     * Empty because both columns map straight to int and String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
