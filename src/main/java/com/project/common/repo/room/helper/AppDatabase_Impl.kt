/*
 * Implements AppDatabase on Room's runtime by building the SQLite open helper that creates,
 * validates and tracks three tables at schema version 6. While the database opens, RoomOpenHelper
 * drives the delegate in createOpenHelper: createAllTables on a new file, onValidateSchema to
 * compare the live tables with the expected layout, and onOpen to store the connection and start
 * the invalidation tracker. Each DAO is built lazily around this instance, so all of them share
 * its connection, transactions and tracker. clearAllTables empties the same three tables the
 * tracker watches.
 */
package com.project.common.repo.room.helper

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.project.common.data_source.RecentSearchDao
import com.project.common.data_source.RecentSearchDao_Impl

import java.util.Collections

@Suppress("ALL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first favouriteDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still get a single instance.
   */
  private val _favouriteDao: Lazy<FavouriteDao> = lazy {
    FavouriteDao_Impl(this)
  }

  private val _recentsDao: Lazy<RecentsDao> = lazy {
    RecentsDao_Impl(this)
  }

  private val _recentSearchDao: Lazy<RecentSearchDao> = lazy {
    RecentSearchDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is given schema version 6. The first hash string after the delegate must equal
    // the one written in createAllTables, because RoomOpenHelper compares it with the stored value
    // on every open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(6) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this a no-op for a table already present. frame is the only nullable
        // column here, which matches the notNull false given for it in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_frames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFavourite` INTEGER NOT NULL, `frame` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recents_frames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `frame` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchValue` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Row 42 holds the identity hash. If it differs from the hash passed to RoomOpenHelper,
        // the identity check fails when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff2ccf51aeb085a57991b461730b438e')")
      }

      // Runs when Room falls back to a destructive migration. The three data tables are dropped,
      // then the callbacks hear onDestructiveMigration, and Room recreates the tables through
      // createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `favourite_frames`")
        db.execSQL("DROP TABLE IF EXISTS `recents_frames`")
        db.execSQL("DROP TABLE IF EXISTS `recent_search_model`")
        // mCallbacks is null when no callbacks were added, so each hook checks for null before
        // looping.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Order matters here. The connection is stored first, then the invalidation tracker sets
        // up its tracking on that same connection, and only then do the callbacks run, so they see
        // a fully prepared database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS content-sync triggers before any migration runs; this schema declares
        // no FTS tables.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks each table in turn against the expected layout and returns at the first mismatch
      // with an Expected/Found message. RoomOpenHelper treats a false result as a failed migration
      // and throws.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFavouriteFrames: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // The Column arguments are name, type, notNull, position in the primary key (1 for the
        // single key column, 0 otherwise), default value and origin. So id here is INTEGER, not
        // null, key position 1.
        _columnsFavouriteFrames.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavouriteFrames.put("isFavourite", TableInfo.Column("isFavourite", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavouriteFrames.put("frame", TableInfo.Column("frame", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected. frame has no unique index, so the same frame
        // text may appear in several rows.
        val _foreignKeysFavouriteFrames: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavouriteFrames: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavouriteFrames: TableInfo = TableInfo("favourite_frames", _columnsFavouriteFrames,
            _foreignKeysFavouriteFrames, _indicesFavouriteFrames)
        // Reads the table as it actually exists in the opened file, which is the value compared
        // against the expected layout.
        val _existingFavouriteFrames: TableInfo = read(db, "favourite_frames")
        if (!_infoFavouriteFrames.equals(_existingFavouriteFrames)) {
          // The message names the entity class bound to this table, which points to the model that
          // disagrees with the stored schema.
          return RoomOpenHelper.ValidationResult(false,
              "favourite_frames(com.project.common.repo.room.model.FavouriteModel).\n Expected:\n" +
              _infoFavouriteFrames + "\n Found:\n" + _existingFavouriteFrames)
        }
        val _columnsRecentsFrames: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsRecentsFrames.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentsFrames.put("frame", TableInfo.Column("frame", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentsFrames: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentsFrames: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecentsFrames: TableInfo = TableInfo("recents_frames", _columnsRecentsFrames,
            _foreignKeysRecentsFrames, _indicesRecentsFrames)
        val _existingRecentsFrames: TableInfo = read(db, "recents_frames")
        if (!_infoRecentsFrames.equals(_existingRecentsFrames)) {
          return RoomOpenHelper.ValidationResult(false,
              "recents_frames(com.project.common.repo.room.model.RecentsModel).\n Expected:\n" +
              _infoRecentsFrames + "\n Found:\n" + _existingRecentsFrames)
        }
        // Unlike the two frame tables, both non-key columns here are not null.
        val _columnsRecentSearchModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsRecentSearchModel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchModel.put("searchValue", TableInfo.Column("searchValue", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchModel.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearchModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentSearchModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecentSearchModel: TableInfo = TableInfo("recent_search_model",
            _columnsRecentSearchModel, _foreignKeysRecentSearchModel, _indicesRecentSearchModel)
        val _existingRecentSearchModel: TableInfo = read(db, "recent_search_model")
        if (!_infoRecentSearchModel.equals(_existingRecentSearchModel)) {
          return RoomOpenHelper.ValidationResult(false,
              "recent_search_model(com.project.common.db_table.RecentSearchTable).\n Expected:\n" +
              _infoRecentSearchModel + "\n Found:\n" + _existingRecentSearchModel)
        }
        // Reached only when all three tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ff2ccf51aeb085a57991b461730b438e", "a2f9dda8123872787ad226f5ee8ecf99")
    // The file name comes from config.name, and SupportSQLiteOpenHelper opens an in-memory
    // database when that name is null.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks writes to the three tables so that observers, such as the DAOs' LiveData queries, are
   * re-run. Both maps are empty because there are no FTS shadow tables or views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favourite_frames",
        "recents_frames", "recent_search_model")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All three DELETEs run in one transaction, so either every table is emptied or none is.
      // DELETE does not reset AUTOINCREMENT counters, so new ids keep rising past the old ones.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `favourite_frames`")
      _db.execSQL("DELETE FROM `recents_frames`")
      _db.execSQL("DELETE FROM `recent_search_model`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This sits in finally so it runs even if a DELETE fails. A full WAL checkpoint moves
      // changes into the main file. VACUUM runs only outside any enclosing transaction, because
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO to the converter classes it needs, so Room can check that converters supplied at
   * build time are present. RecentSearchDao needs none.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(FavouriteDao::class.java, FavouriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentsDao::class.java, RecentsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentSearchDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Neither auto-migration specs nor auto migrations are declared, so Room applies no automatic
   * schema change between versions.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the one instance held by the lazy field.
   */
  public override fun favouriteDao(): FavouriteDao = _favouriteDao.value

  public override fun recentsDao(): RecentsDao = _recentsDao.value

  public override fun recentSearchDao(): RecentSearchDao = _recentSearchDao.value
}
