package com.project.common.data_source

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates the drafts tables (version [version]) and opens the database for [database]. The child
 * tables point at their parent row and are deleted with it.
 */
class MyDatabaseOpenCallback(private val database: MyDatabase_Impl, version: Int, classId: Int) :
    RoomOpenHelper.Delegate(version) {
    /**
     * IF NOT EXISTS makes a repeat call harmless for tables that are already there. Kotlin
     * non-null fields become NOT NULL columns, while nullable ones, such as the paths, matrices
     * and bitmaps, allow NULL. Float maps to REAL, Int, Long and Boolean to INTEGER, and strings
     * and JSON to TEXT.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // These column names must match the ones that the INSERT statements in MyDao_Impl$1 list
        // explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `parent_frame_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `framePath` TEXT, `type` TEXT NOT NULL, `mask` TEXT, `bgPath` TEXT, `thumbnailPath` TEXT, `blurRadius` REAL NOT NULL, `borderBgColor` INTEGER NOT NULL, `borderBgColorOpacity` REAL NOT NULL, `borderSize` REAL NOT NULL, `borderRadius` REAL NOT NULL, `pieces` INTEGER NOT NULL, `theme` INTEGER NOT NULL, `collageType` INTEGER NOT NULL, `templatePosition` INTEGER NOT NULL, `collageBg` TEXT, `editor` TEXT, `selectedId` INTEGER NOT NULL, `originalWidth` INTEGER NOT NULL, `originalHeight` INTEGER NOT NULL, `borderBgColorPosition` INTEGER NOT NULL, `padding` REAL NOT NULL, `collageStyle` TEXT NOT NULL, `effectMatix` TEXT, `ratio` TEXT, `isComplexShapes` INTEGER NOT NULL, `categoryName` TEXT)")
        // An image row's parentId must name an existing parent when inserted, or the insert fails
        // once foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_child_images_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `originalPath` TEXT, `croppedPath` TEXT, `filterMatrix` TEXT, `dotPositionList` TEXT, `filterPosition` INTEGER NOT NULL, `filterOpacity` REAL NOT NULL, `adjustPosition` INTEGER NOT NULL, `adjustmentValue` REAL NOT NULL, `imagePosition` INTEGER NOT NULL, `brightnessValue` REAL NOT NULL, `contrastValue` REAL NOT NULL, `highlightValue` REAL NOT NULL, `shadowValue` REAL NOT NULL, `sharpenValue` REAL NOT NULL, `saturationValue` REAL NOT NULL, `warmthValue` REAL NOT NULL, `hueValue` REAL NOT NULL, `tintValue` REAL NOT NULL, `colorValue` REAL NOT NULL, `exposureValue` REAL NOT NULL, `vignetteValue` REAL NOT NULL, `previousVignetteValue` REAL NOT NULL, `imageMatrix` TEXT, `percentX` REAL NOT NULL, `percentY` REAL NOT NULL, `percentHeight` REAL NOT NULL, `percentWidth` REAL NOT NULL, `percentX1` REAL NOT NULL, `percentY1` REAL NOT NULL, `imgPerScaleX` REAL NOT NULL, `imgPerScaleY` REAL NOT NULL, `imgPerSkewX` REAL NOT NULL, `imgPerSkewY` REAL NOT NULL, `rotation` REAL NOT NULL, `collagePiece` INTEGER NOT NULL, `viewRotation` REAL NOT NULL, `effectMatrix` TEXT, `effectBitmap` BLOB, `effectMode` TEXT, `effectOpacity` REAL NOT NULL, `maskBitmap` BLOB, `maskMatrix` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isLast` INTEGER NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `parent_frame_model`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_child_image_sticker_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `drawable` BLOB, `positionMatrix` TEXT, `tag` TEXT, `blurRadius` REAL NOT NULL, `alphaValue` REAL NOT NULL, `originalBitmap` BLOB, FOREIGN KEY(`parentId`) REFERENCES `parent_frame_model`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_child_text_sticker_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `fontName` TEXT, `fontPosition` INTEGER NOT NULL, `text` TEXT, `fontColor` INTEGER NOT NULL, `fontColorPosition` INTEGER NOT NULL, `fontColorOpacity` REAL NOT NULL, `textBg` INTEGER NOT NULL, `textBgColor` INTEGER NOT NULL, `textBgColorPosition` INTEGER NOT NULL, `textBgColorOpacity` REAL NOT NULL, `textStickerPosTag` TEXT, `positionMatrix` TEXT, `fontResource` INTEGER NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `parent_frame_model`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Room keeps the schema's identity hash in this table and compares it on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61ede0abfaa758b891d095bc397cd939')")
    }

    /**
     * Drops all four draft tables, which loses every saved draft; the master table stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `parent_frame_model`")
        db.execSQL("DROP TABLE IF EXISTS `frame_child_images_model`")
        db.execSQL("DROP TABLE IF EXISTS `frame_child_text_sticker_model`")
        db.execSQL("DROP TABLE IF EXISTS `frame_child_image_sticker_model`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // SQLite leaves foreign keys off on each new connection. Without this line, a child insert
        // with a bad parentId would succeed, and deleting a parent would leave its children
        // behind.
        db.execSQL("PRAGMA foreign_keys = ON")
        database.onOpen(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * Accepts the existing tables as valid without inspecting their columns.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
}
