/*
 * Implements the Room database: it builds the SQLite open helper, lists the four tables for change
 * tracking, wipes them on request and hands out one lazily created DAO. MyDatabaseOpenCallback
 * calls onOpen once the file opens, which stores the handle and starts invalidation tracking.
 * Queries depend on that happening first. The type-converter and migration methods return empty
 * collections, matching the empty autoMigrations list on MyDatabase.
 */
package com.project.common.data_source

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MyDatabase_Impl : MyDatabase() {
  /**
   * Built on the first getYourDao call and then reused, so every caller shares one instance.
   */
  private val _myDao: com.project.common.data_source.MyDao by lazy {
    androidx.appcompat.widget.TooltipPopup(this)
  }

  /** Called by MyDatabaseOpenCallback once the file is open, so queries and change tracking work. */
  internal fun onOpen(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 6 passed to the callback matches the version declared on MyDatabase.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, MyDatabaseOpenCallback(this, 6, 1), "61ede0abfaa758b891d095bc397cd939", "0bebda5f58ec4d9adea5439aa0e3d74e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the builder configuration, so callers can supply their own SQLite
    // implementation.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both maps are empty because no view or FTS shadow table depends on these tables. Only the four
   * named tables raise change notifications.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "parent_frame_model","frame_child_images_model","frame_child_text_sticker_model","frame_child_image_sticker_model")
  }

  public override fun clearAllTables() {
    // Room throws here if this is called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign keys are checked only at commit, so the tables can be emptied in any order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `parent_frame_model`")
      _db.execSQL("DELETE FROM `frame_child_images_model`")
      _db.execSQL("DELETE FROM `frame_child_text_sticker_model`")
      _db.execSQL("DELETE FROM `frame_child_image_sticker_model`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The WAL file is flushed even if a delete failed. VACUUM is skipped inside an outer
      // transaction because SQLite refuses to run it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Only the DAO is registered, and it needs no converters.
    _typeConvertersMap.put(com.project.common.data_source.MyDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getYourDao(): MyDao = _myDao
}
