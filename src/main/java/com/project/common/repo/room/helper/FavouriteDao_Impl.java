/*
 * Stores and reads favourite frames in the favourite_frames table of a Room database, each row
 * holding an id, a 0/1 favourite flag and a frame string. The constructor prepares an insert
 * adapter and a reusable delete statement tied to the database. insert and delete run them
 * synchronously, each inside its own transaction. getAll returns LiveData that reruns its select
 * whenever Room reports favourite_frames as changed, so observers receive a fresh list after each
 * insert or delete made here.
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
import com.project.common.repo.room.model.FavouriteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class FavouriteDao_Impl implements FavouriteDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FavouriteModel> __insertionAdapterOfFavouriteModel;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FavouriteDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFavouriteModel = new EntityInsertionAdapter<FavouriteModel>(database) {
            // Binds parameters in the column order of the insert query: id, the boolean as 1 or 0,
            // then frame, which is bound as SQL NULL when absent.
            public void bind(SupportSQLiteStatement stmt, FavouriteModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.isFavourite() ? 1L : 0L);
                if (value.getFrame() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFrame());
                }
            }

            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a model with id 0 supplies no explicit id
                // while id 5 inserts 5; OR REPLACE makes a row that clashes on a key or unique
                // column replace the old one instead of failing.
                return "INSERT OR REPLACE INTO `favourite_frames` (`id`,`isFavourite`,`frame`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM favourite_frames WHERE frame = ?";
            }
        };
    }

    /**
     * Blocking write; the transaction commits only if the adapter's insert returns normally, and
     * endTransaction in finally rolls back on any exception.
     */
    public void insert(FavouriteModel gifXModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavouriteModel.insert(gifXModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void delete(String frame) {
        this.__db.assertNotSuspendingTransaction();
        // The delete statement is shared across calls, so it is acquired here and released in the
        // outer finally even if binding or execution throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDelete.acquire();
        // A null frame binds NULL, and since frame = NULL is never true in SQL, that call deletes
        // no rows.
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

    public LiveData<List<FavouriteModel>> getAll() {
        // The query takes no arguments; this one RoomSQLiteQuery is reused by every run of the
        // callable and returned to Room's pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favourite_frames", 0);
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        // Tells the invalidation tracker which table's changes should trigger a new query.
        String[] strArr = {"favourite_frames"};
        Callable<List<FavouriteModel>> callable = new Callable<List<FavouriteModel>>() {
            @Override
            public List<FavouriteModel> call() throws Exception {
                Cursor c = DBUtil.query(FavouriteDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(c, "isFavourite");
                    int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(c, "frame");
                    // Sized from the cursor's row count; an empty table yields an empty list,
                    // never null.
                    List<FavouriteModel> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        int _tmpId = c.getInt(_cursorIndexOfId);
                        // The flag is stored as an integer, and any non-zero value reads back as
                        // true.
                        boolean _tmpIsFavourite = c.getInt(_cursorIndexOfIsFavourite) != 0;
                        String _tmpFrame = c.isNull(_cursorIndexOfFrame) ? null : c.getString(_cursorIndexOfFrame);
                        _result.add(new FavouriteModel(_tmpId, _tmpIsFavourite, _tmpFrame));
                    }
                    return _result;
                } finally {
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
     * No type converters are needed because every column maps to an int, boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
