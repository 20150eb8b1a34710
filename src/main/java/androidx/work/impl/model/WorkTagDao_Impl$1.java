package androidx.work.impl.model;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.project.common.db_table.RecentSearchTable;

/**
 * The app's merged Room insertion adapter that R8 moved into this package; classId 7 inserts a
 * recent search word.
 */
public final class WorkTagDao_Impl$1 extends EntityInsertionAdapter<RecentSearchTable> {
    public final int classId;
    public final Object dao;

    public WorkTagDao_Impl$1(Object dao, RoomDatabase database, int classId) {
        super(database);
        this.dao = dao;
        this.classId = classId;
    }

    @NonNull
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_search_model` (`id`,`searchValue`,`timestamp`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, RecentSearchTable entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSearchValue());
        statement.bindLong(3, entity.getTimestamp());
    }
}
