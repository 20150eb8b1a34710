/*
 * Bundles several roles in one class, chosen by the constructor: a Room data-access object for
 * frame drafts, a holder for groups of views, the window setup for a tooltip, and file helpers
 * that log under the FirebaseCrashlytics tag. In the data-access role, writes wrap an insertion
 * adapter or a shared delete statement in a Room transaction. Reads run a query, map each cursor
 * column into a model, and turn stored strings and blobs back into arrays, lists, bitmaps and
 * enums. readAllParentFrame returns a Flow that lists parent ids and loads each one through
 * readParentFrame. The file helpers create, clear and resolve directories under base File objects
 * kept in the same Object fields.
 */
package androidx.appcompat.widget;


import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.BlendModeCompat;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewpager2.widget.ViewPager2;

import androidx.room.util.CursorUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.project.common.data_source.Converters;
import com.project.common.data_source.MyDao;
import com.project.common.data_source.MyDao_Impl$1;
import com.project.common.data_source.MyDao_Impl$5;
import com.project.common.db_table.FrameChildImageStickerModel;
import com.project.common.db_table.FrameChildImagesModel;
import com.project.common.db_table.FrameChildTextStickerModel;
import com.project.common.db_table.FrameParentModel;
import com.project.common.utils.enums.CollageStyle;
import com.elrodex.garden.photoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;



/**
 * Each constructor sets classId and gives the seven Object fields a meaning of its own. A
 * method's casts hold only on an instance built by the constructor of its role. For example, a DAO
 * method called on an instance from the Context constructor fails with ClassCastException, because
 * mContext holds a Context there and not a RoomDatabase.
 */
public final class TooltipPopup implements MyDao {
    // Selects which of the merged roles this instance plays.
    public int classId;

    /**
     * In the tooltip role a Rect, in the data-access role the insertion adapter used by
     * addFrameChildImageStickerData, in role 3 the first ImageView and in role 4 the TabLayout.
     */
    public Object mTmpDisplayFrame;
    /**
     * In the tooltip role an int[2], in the data-access role the insertion adapter used by
     * addFrameChildTextStickerData, and in roles 3 and 4 the second ImageView.
     */
    public Object mTmpAnchorPos;
    /**
     * In the tooltip role an int[2], in the data-access role the shared delete statement used by
     * deleteParentFrame, in role 3 the third ImageView and in role 4 the ViewPager2.
     */
    public Object mTmpAppPos;
    /**
     * In the tooltip role the Context, in the data-access role the RoomDatabase that every query
     * and transaction goes through, and in roles 3 and 4 the root ConstraintLayout that getRoot
     * returns.
     */
    public Object mContext;
    /**
     * In the tooltip role the inflated tooltip view, in the data-access role the adapter behind
     * addFrameParentData, in role 3 an AppCompatImageView and in role 4 the first ImageView.
     * cleanupFileSystemDir reads it as the base directory File.
     */
    public Object mContentView;
    /**
     * In the tooltip role the message TextView, in the data-access role the Converters instance
     * that every read method uses, in role 3 a TextView and in role 4 the inner ConstraintLayout.
     */
    public Object mMessageView;
    /**
     * In the tooltip role the WindowManager.LayoutParams, in the data-access role the adapter
     * behind addFrameChildImageData, and in roles 3 and 4 the ShimmerFrameLayout. getSessionFile
     * reads it as the base directory File.
     */
    public Object mLayoutParams;

    /**
     * Sets only classId, so every Object field starts null. A caller must assign the fields a
     * method reads before calling it. For example, getSessionFile needs a File in mLayoutParams;
     * with null there, new File(null, sessionId) resolves sessionId as a plain relative path.
     */
    public TooltipPopup(int i){
        classId = i;
    }
    /**
     * Maps a stored enum name back to its BlendModeCompat constant by exact, case-sensitive match.
     * For example, "SRC_OVER" returns BlendModeCompat.SRC_OVER, while "src_over" reaches the
     * default branch. A null argument makes the String switch throw NullPointerException, so
     * readImages checks isNull before calling this.
     */
    public static BlendModeCompat __BlendModeCompat_stringToEnum(String string) {
        switch (string) {
            case "DIFFERENCE":
                return BlendModeCompat.DIFFERENCE;
            case "SCREEN":
                return BlendModeCompat.SCREEN;
            case "SRC_IN":
                return BlendModeCompat.SRC_IN;
            case "LUMINOSITY":
                return BlendModeCompat.LUMINOSITY;
            case "DST_OUT":
                return BlendModeCompat.DST_OUT;
            case "SRC_OUT":
                return BlendModeCompat.SRC_OUT;
            case "OVERLAY":
                return BlendModeCompat.OVERLAY;
            case "DST":
                return BlendModeCompat.DST;
            case "HUE":
                return BlendModeCompat.HUE;
            case "SRC":
                return BlendModeCompat.SRC;
            case "XOR":
                return BlendModeCompat.XOR;
            case "PLUS":
                return BlendModeCompat.PLUS;
            case "CLEAR":
                return BlendModeCompat.CLEAR;
            case "COLOR":
                return BlendModeCompat.COLOR;
            case "COLOR_DODGE":
                return BlendModeCompat.COLOR_DODGE;
            case "EXCLUSION":
                return BlendModeCompat.EXCLUSION;
            case "MODULATE":
                return BlendModeCompat.MODULATE;
            case "SATURATION":
                return BlendModeCompat.SATURATION;
            case "SRC_ATOP":
                return BlendModeCompat.SRC_ATOP;
            case "SRC_OVER":
                return BlendModeCompat.SRC_OVER;
            case "LIGHTEN":
                return BlendModeCompat.LIGHTEN;
            case "DST_ATOP":
                return BlendModeCompat.DST_ATOP;
            case "DST_OVER":
                return BlendModeCompat.DST_OVER;
            case "HARD_LIGHT":
                return BlendModeCompat.HARD_LIGHT;
            case "MULTIPLY":
                return BlendModeCompat.MULTIPLY;
            case "SOFT_LIGHT":
                return BlendModeCompat.SOFT_LIGHT;
            case "COLOR_BURN":
                return BlendModeCompat.COLOR_BURN;
            case "DARKEN":
                return BlendModeCompat.DARKEN;
            case "DST_IN":
                return BlendModeCompat.DST_IN;
            // Any text outside the listed names stops the whole row read with this exception, and
            // the message carries the bad value.
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
        }
    }

    /**
     * Accepts exactly the two names "IRREGULAR" and "REGULAR". readDraftType and readParentFrame
     * pass the raw column text without an isNull check, so a NULL collageStyle throws
     * NullPointerException from the switch, and any other text throws IllegalArgumentException.
     */
    public static CollageStyle __CollageStyle_stringToEnum(String string) {
        switch (string) {
            case "IRREGULAR":
                return CollageStyle.IRREGULAR;
            case "REGULAR":
                return CollageStyle.REGULAR;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string);
        }
    }

    /**
     * Makes sure the path is a directory. An existing directory is left alone, a regular file at
     * that path is deleted first, and then the directories are created. The method is static
     * synchronized, so concurrent callers are serialized on the class lock and two threads cannot
     * race between the exists check and mkdirs.
     */
    public static synchronized void prepareBaseDir(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                return;
            }
            // Built before the loggability check, so the string is created even when debug logging
            // for the tag is off.
            String s = "Unexpected non-directory file: " + file + "; deleting file and creating new directory.";
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null);
            }
            // The result of delete is not checked. If the file cannot be removed, the following
            // mkdirs returns false and the error branch logs it.
            file.delete();
        }
        // A failure is only logged and never thrown, and the method returns nothing, so callers
        // cannot tell from the call itself whether the directory now exists.
        if (!file.mkdirs()) {
            Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: " + file, null);
        }
    }

    /**
     * Deletes depth first: each child is removed before its parent, because File.delete only
     * removes an empty directory. For a directory holding one file, the recursion deletes the
     * file, then the directory delete succeeds and true is returned. The children's results are
     * ignored, so if any child stays behind the parent delete fails and false reports it.
     */
    public static boolean recursiveDelete(File file) {
        // listFiles returns null for a regular file or when the directory cannot be read, and the
        // recursion ends at that point.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                recursiveDelete(child);
            }
        }
        // Only this top-level delete decides the return value.
        return file.delete();
    }

    /**
     * Inserts one child image row inside a Room transaction, using the adapter in mLayoutParams.
     * Room's check against blocking calls inside a suspending transaction runs before the
     * transaction opens.
     */
    @Override
    public final void addFrameChildImageData(FrameChildImagesModel frameChildImagesModel) {
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        ((RoomDatabase) this.mContext).beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the insert back before the exception propagates.
        try {
            ((EntityInsertionAdapter) this.mLayoutParams).insert(frameChildImagesModel);
            ((RoomDatabase) this.mContext).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.mContext).endTransaction();
        }
    }

    /**
     * Same transaction pattern as addFrameChildImageData, but the insertion adapter comes from
     * mTmpDisplayFrame.
     */
    @Override
    public final void addFrameChildImageStickerData(FrameChildImageStickerModel frameChildImageStickerModel) {
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        ((RoomDatabase) this.mContext).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.mTmpDisplayFrame).insert(frameChildImageStickerModel);
            ((RoomDatabase) this.mContext).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.mContext).endTransaction();
        }
    }

    /**
     * Same transaction pattern again, with the insertion adapter stored in mTmpAnchorPos.
     */
    @Override
    public final void addFrameChildTextStickerData(FrameChildTextStickerModel frameChildTextStickerModel) {
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        ((RoomDatabase) this.mContext).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.mTmpAnchorPos).insert(frameChildTextStickerModel);
            ((RoomDatabase) this.mContext).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.mContext).endTransaction();
        }
    }

    /**
     * Inserts the parent row with the adapter in mContentView and returns the row id that the
     * insert produces. Callers can use that id as parentId when they insert child rows.
     */
    @Override
    public final long addFrameParentData(FrameParentModel frameParentModel) {
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        ((RoomDatabase) this.mContext).beginTransaction();
        try {
            // The id is captured before the transaction is marked successful, so a failing insert
            // throws before any id is returned.
            long insertAndReturnId = ((EntityInsertionAdapter) this.mContentView).insertAndReturnId(frameParentModel);
            ((RoomDatabase) this.mContext).setTransactionSuccessful();
            // Returning from inside the try still runs finally, and endTransaction commits there
            // because the transaction was already marked successful.
            return insertAndReturnId;
        } finally {
            ((RoomDatabase) this.mContext).endTransaction();
        }
    }

    /**
     * Removes the named subdirectory under the base File in mContentView, and logs at debug level
     * only when the delete succeeds. A missing directory or a failed delete produces no log and no
     * exception.
     */
    public final void cleanupFileSystemDir(String dirName) {
        File file = new File((File) this.mContentView, dirName);
        // The && short-circuit means recursiveDelete runs only for a path that exists.
        if (file.exists() && recursiveDelete(file)) {
            String message = "Deleted previous Crashlytics file system: " + file.getPath();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
        }
    }

    /**
     * Runs the shared delete statement for one parent id. The statement is acquired before the
     * transaction opens and is released in the outer finally, so it goes back to Room even when
     * the update or the transaction throws.
     */
    @Override
    public final void deleteParentFrame(long id) {
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.mTmpAppPos).acquire();
        // The id binds to the first placeholder. SQLite placeholder indexes start at 1.
        statement.bindLong(1, id);
        try {
            ((RoomDatabase) this.mContext).beginTransaction();
            try {
                // The affected row count is discarded, so deleting an id with no row completes
                // quietly.
                statement.executeUpdateDelete();
                ((RoomDatabase) this.mContext).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.mContext).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) this.mTmpAppPos).release(statement);
        }
    }

    /**
     * Casts mContext for both view-holder roles. Case 3 has no body and falls through to case 4.
     * Every other classId takes the same cast in the default branch, which throws
     * ClassCastException unless mContext holds a ConstraintLayout, or returns null when mContext
     * is null.
     */
    public final ConstraintLayout getRoot() {
        switch (this.classId){
            case 3:

            case 4:
                return (ConstraintLayout) mContext;
            default:
                return (ConstraintLayout) mContext;
        }

    }
    /**
     * Resolves a file inside a per-session subdirectory of the base File in mLayoutParams. For
     * example, with base dir/x, session s1 and name a.log, the result is dir/x/s1/a.log. The
     * session directory is created if needed, but the returned file is not created.
     */
    public final File getSessionFile(String sessionId, String fileName) {
        File file = new File((File) this.mLayoutParams, sessionId);
        // The mkdirs result is ignored. It is false both when the directory already exists and
        // when creation fails, so a failure only shows up when the caller later uses the file.
        file.mkdirs();
        return new File(file, fileName);
    }

    /**
     * Returns a Flow of every parent frame. Room re-runs the Callable when parent_frame_model is
     * invalidated. For three rows, each run makes one id query plus three readParentFrame queries
     * and emits a list of three models in cursor order.
     */
    @Override
    public final Flow readAllParentFrame() {
        // The query has no placeholders, so the argument count is 0 and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM parent_frame_model", 0);
        // false means the Callable is not wrapped in a transaction. The table-name array is what
        // Room watches for changes that trigger a new emission.
        return CoroutinesRoom.createFlow((RoomDatabase) this.mContext, false, new String[]{"parent_frame_model"}, new Callable<List<FrameParentModel>>() {
            @Override
            public List<FrameParentModel> call() {
                // Each row is read whole through readParentFrame, which maps every column.
                Cursor cursor = DBUtil.query((RoomDatabase) mContext, query, false, null);
                try {
                    // getCount only sizes the list up front, so it does not grow while rows are
                    // added.
                    ArrayList<FrameParentModel> result = new ArrayList<>(cursor.getCount());
                    // Only the id column is looked up here, because each full model comes from
                    // readParentFrame.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    while (cursor.moveToNext()) {
                        // Each id starts a separate query on the same RoomDatabase, and that query
                        // checks for a suspending transaction again.
                        result.add(readParentFrame(cursor.getLong(idIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Loads one parent frame by id, using the same query and column mapping as readParentFrame. It
     * returns null when no row matches.
     */
    @Override
    public final FrameParentModel readDraftType(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM parent_frame_model WHERE id = ?", 1);
        // Binds the id to the single placeholder and must run before DBUtil.query executes the
        // statement.
        query.bindLong(1, id);
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.mContext, query, false, null);
        try {
            // Column indexes are looked up once by name, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent
            // from the result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int framePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "framePath");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int maskIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mask");
            int bgPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bgPath");
            int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
            int blurRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blurRadius");
            int borderBgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColor");
            int borderBgColorOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColorOpacity");
            int borderSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderSize");
            int borderRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderRadius");
            int piecesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pieces");
            int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
            int collageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageType");
            int templatePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "templatePosition");
            int collageBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageBg");
            int editorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor");
            int selectedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedId");
            int originalWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalWidth");
            int originalHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalHeight");
            int borderBgColorPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColorPosition");
            int paddingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
            int collageStyleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageStyle");
            // The effect matrix column is looked up under the name effectMatix, and that string
            // must match the table column exactly.
            int effectMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectMatix");
            int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int isComplexShapesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComplexShapes");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            // Stays null unless moveToFirst finds a row. Only the first row is read even if more
            // match.
            FrameParentModel frameParentModel = null;
            if (cursor.moveToFirst()) {
                long modelId = cursor.getLong(idIndex);
                // Text columns are checked with isNull and become Java null. Numeric columns below
                // are read with the primitive getters directly, without an isNull check.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String framePath = cursor.isNull(framePathIndex) ? null : cursor.getString(framePathIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String mask = cursor.isNull(maskIndex) ? null : cursor.getString(maskIndex);
                String bgPath = cursor.isNull(bgPathIndex) ? null : cursor.getString(bgPathIndex);
                String thumbnailPath = cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex);
                float blurRadius = cursor.getFloat(blurRadiusIndex);
                int borderBgColor = cursor.getInt(borderBgColorIndex);
                float borderBgColorOpacity = cursor.getFloat(borderBgColorOpacityIndex);
                float borderSize = cursor.getFloat(borderSizeIndex);
                float borderRadius = cursor.getFloat(borderRadiusIndex);
                int pieces = cursor.getInt(piecesIndex);
                int theme = cursor.getInt(themeIndex);
                int collageType = cursor.getInt(collageTypeIndex);
                int templatePosition = cursor.getInt(templatePositionIndex);
                String collageBg = cursor.isNull(collageBgIndex) ? null : cursor.getString(collageBgIndex);
                String editor = cursor.isNull(editorIndex) ? null : cursor.getString(editorIndex);
                long selectedId = cursor.getLong(selectedIdIndex);
                int originalWidth = cursor.getInt(originalWidthIndex);
                int originalHeight = cursor.getInt(originalHeightIndex);
                int borderBgColorPosition = cursor.getInt(borderBgColorPositionIndex);
                float padding = cursor.getFloat(paddingIndex);
                // Unlike the other text columns, collageStyle is read without isNull, so its enum
                // helper decides what happens to NULL or unknown text.
                CollageStyle collageStyle = __CollageStyle_stringToEnum(cursor.getString(collageStyleIndex));
                String effectMatrixValue = cursor.isNull(effectMatrixIndex) ? null : cursor.getString(effectMatrixIndex);
                // The stored text form of the matrix is turned back into a float array by the
                // shared Converters instance in mMessageView.
                float[] effectMatrix = ((Converters) this.mMessageView).toFloatArray(effectMatrixValue);
                String ratio = cursor.isNull(ratioIndex) ? null : cursor.getString(ratioIndex);
                // SQLite has no boolean type, so the flag is stored as an integer and any nonzero
                // value reads as true: 1 gives true, 0 gives false.
                boolean isComplexShapes = cursor.getInt(isComplexShapesIndex) != 0;
                // categoryName is read inline as the last constructor argument, with the same null
                // check as the other text columns.
                frameParentModel = new FrameParentModel(modelId, name, framePath, type, mask, bgPath, thumbnailPath, blurRadius, borderBgColor, borderBgColorOpacity, borderSize, borderRadius, pieces, theme, collageType, templatePosition, collageBg, editor, selectedId, originalWidth, originalHeight, borderBgColorPosition, padding, collageStyle, effectMatrix, ratio, isComplexShapes, cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
            }
            return frameParentModel;
        } finally {
            // The cursor is closed before the query goes back to Room's pool. After release the
            // query object must not be used again.
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads every child image row for one parent and returns them in cursor order, or an empty
     * list when none match. Each row's constructor receives converted matrices, a dot-position
     * list, bitmaps and a blend mode, and five more columns are applied through setters
     * afterwards.
     */
    @Override
    public final List readImages(long parentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frame_child_images_model WHERE parentId = ?", 1);
        query.bindLong(1, parentId);
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.mContext, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int originalPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalPath");
            int croppedPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "croppedPath");
            int filterMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterMatrix");
            int dotPositionListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dotPositionList");
            int filterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterPosition");
            int filterOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filterOpacity");
            int adjustPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjustPosition");
            int adjustmentValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjustmentValue");
            int imagePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imagePosition");
            int brightnessValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brightnessValue");
            int contrastValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contrastValue");
            int highlightValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlightValue");
            int shadowValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shadowValue");
            int sharpenValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharpenValue");
            int saturationValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturationValue");
            int warmthValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "warmthValue");
            int hueValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hueValue");
            int tintValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tintValue");
            int colorValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorValue");
            int exposureValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exposureValue");
            int vignetteValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vignetteValue");
            int previousVignetteValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previousVignetteValue");
            int imageMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageMatrix");
            int percentXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentX");
            int percentYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentY");
            int percentHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentHeight");
            int percentWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "percentWidth");
            int percentX1Index = CursorUtil.getColumnIndexOrThrow(cursor, "percentX1");
            int percentY1Index = CursorUtil.getColumnIndexOrThrow(cursor, "percentY1");
            int imgPerScaleXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPerScaleX");
            int imgPerScaleYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPerScaleY");
            int imgPerSkewXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPerSkewX");
            int imgPerSkewYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPerSkewY");
            int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rotation");
            int collagePieceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collagePiece");
            int viewRotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewRotation");
            int effectMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectMatrix");
            int effectBitmapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectBitmap");
            int effectModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectMode");
            int effectOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectOpacity");
            int maskBitmapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskBitmap");
            int maskMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskMatrix");
            int xIndex = CursorUtil.getColumnIndexOrThrow(cursor, "x");
            int yIndex = CursorUtil.getColumnIndexOrThrow(cursor, "y");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int isLastIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLast");
            // Sized from the row count so the list does not grow while rows are added.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long imageId = cursor.getLong(idIndex);
                long imageParentId = cursor.getLong(parentIdIndex);
                String originalPath = cursor.isNull(originalPathIndex) ? null : cursor.getString(originalPathIndex);
                String croppedPath = cursor.isNull(croppedPathIndex) ? null : cursor.getString(croppedPathIndex);
                String filterMatrixValue = cursor.isNull(filterMatrixIndex) ? null : cursor.getString(filterMatrixIndex);
                // Matrix columns arrive as text, possibly null, and Converters.toFloatArray turns
                // each one into a float array. The same call is used for the image, effect and
                // mask matrices.
                float[] filterMatrix = ((Converters) this.mMessageView).toFloatArray(filterMatrixValue);
                String dotPositionListValue = cursor.isNull(dotPositionListIndex) ? null : cursor.getString(dotPositionListIndex);
                // The dot positions are stored as one text value and rebuilt into a List of
                // Integer by Converters.toIntList.
                List<Integer> dotPositionList = ((Converters) this.mMessageView).toIntList(dotPositionListValue);
                int filterPosition = cursor.getInt(filterPositionIndex);
                float filterOpacity = cursor.getFloat(filterOpacityIndex);
                int adjustPosition = cursor.getInt(adjustPositionIndex);
                float adjustmentValue = cursor.getFloat(adjustmentValueIndex);
                int imagePosition = cursor.getInt(imagePositionIndex);
                float brightnessValue = cursor.getFloat(brightnessValueIndex);
                float contrastValue = cursor.getFloat(contrastValueIndex);
                float highlightValue = cursor.getFloat(highlightValueIndex);
                float shadowValue = cursor.getFloat(shadowValueIndex);
                float sharpenValue = cursor.getFloat(sharpenValueIndex);
                float saturationValue = cursor.getFloat(saturationValueIndex);
                float warmthValue = cursor.getFloat(warmthValueIndex);
                float hueValue = cursor.getFloat(hueValueIndex);
                float tintValue = cursor.getFloat(tintValueIndex);
                float colorValue = cursor.getFloat(colorValueIndex);
                float exposureValue = cursor.getFloat(exposureValueIndex);
                float vignetteValue = cursor.getFloat(vignetteValueIndex);
                float previousVignetteValue = cursor.getFloat(previousVignetteValueIndex);
                String imageMatrixValue = cursor.isNull(imageMatrixIndex) ? null : cursor.getString(imageMatrixIndex);
                float[] imageMatrix = ((Converters) this.mMessageView).toFloatArray(imageMatrixValue);
                float percentX = cursor.getFloat(percentXIndex);
                float percentY = cursor.getFloat(percentYIndex);
                float percentHeight = cursor.getFloat(percentHeightIndex);
                float percentWidth = cursor.getFloat(percentWidthIndex);
                float percentX1 = cursor.getFloat(percentX1Index);
                float percentY1 = cursor.getFloat(percentY1Index);
                float imgPerScaleX = cursor.getFloat(imgPerScaleXIndex);
                float imgPerScaleY = cursor.getFloat(imgPerScaleYIndex);
                float imgPerSkewX = cursor.getFloat(imgPerSkewXIndex);
                float imgPerSkewY = cursor.getFloat(imgPerSkewYIndex);
                float rotation = cursor.getFloat(rotationIndex);
                int collagePiece = cursor.getInt(collagePieceIndex);
                float viewRotation = cursor.getFloat(viewRotationIndex);
                String effectMatrixValue = cursor.isNull(effectMatrixIndex) ? null : cursor.getString(effectMatrixIndex);
                float[] effectMatrix = ((Converters) this.mMessageView).toFloatArray(effectMatrixValue);
                // Bitmaps are stored as blobs. A NULL blob is passed on to Converters.toBitmap as
                // null.
                byte[] effectBitmapBytes = cursor.isNull(effectBitmapIndex) ? null : cursor.getBlob(effectBitmapIndex);
                Bitmap effectBitmap = ((Converters) this.mMessageView).toBitmap(effectBitmapBytes);
                // effectMode is the only enum column here that may be NULL, and it is checked
                // before calling the helper. A non-null value must be one of the BlendModeCompat
                // names listed in __BlendModeCompat_stringToEnum.
                BlendModeCompat effectMode = cursor.isNull(effectModeIndex) ? null : __BlendModeCompat_stringToEnum(cursor.getString(effectModeIndex));
                float effectOpacity = cursor.getFloat(effectOpacityIndex);
                byte[] maskBitmapBytes = cursor.isNull(maskBitmapIndex) ? null : cursor.getBlob(maskBitmapIndex);
                Bitmap maskBitmap = ((Converters) this.mMessageView).toBitmap(maskBitmapBytes);
                String maskMatrixValue = cursor.isNull(maskMatrixIndex) ? null : cursor.getString(maskMatrixIndex);
                // The mask matrix is converted inline as the last constructor argument. x, y,
                // width, height and isLast are not constructor arguments, so they are applied
                // after construction.
                FrameChildImagesModel frameChildImagesModel = new FrameChildImagesModel(imageId, imageParentId, originalPath, croppedPath, filterMatrix, dotPositionList, filterPosition, filterOpacity, adjustPosition, adjustmentValue, imagePosition, brightnessValue, contrastValue, highlightValue, shadowValue, sharpenValue, saturationValue, warmthValue, hueValue, tintValue, colorValue, exposureValue, vignetteValue, previousVignetteValue, imageMatrix, percentX, percentY, percentHeight, percentWidth, percentX1, percentY1, imgPerScaleX, imgPerScaleY, imgPerSkewX, imgPerSkewY, rotation, collagePiece, viewRotation, effectMatrix, effectBitmap, effectMode, effectOpacity, maskBitmap, ((Converters) this.mMessageView).toFloatArray(maskMatrixValue));
                frameChildImagesModel.setX(cursor.getFloat(xIndex));
                frameChildImagesModel.setY(cursor.getFloat(yIndex));
                // width and height are read as integers, while x and y are read as floats.
                frameChildImagesModel.setWidth(cursor.getInt(widthIndex));
                frameChildImagesModel.setHeight(cursor.getInt(heightIndex));
                // Same integer-to-boolean rule as isComplexShapes: any nonzero value sets the
                // flag.
                frameChildImagesModel.setLast(cursor.getInt(isLastIndex) != 0);
                result.add(frameChildImagesModel);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads one parent frame by id, or returns null when no row matches. readAllParentFrame calls
     * it once for each id it lists, so a change to the column mapping here changes every model
     * that Flow emits. readDraftType repeats this mapping and needs the same change.
     */
    @Override
    public final FrameParentModel readParentFrame(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM parent_frame_model WHERE id = ?", 1);
        query.bindLong(1, id);
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.mContext, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int framePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "framePath");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int maskIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mask");
            int bgPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bgPath");
            int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
            int blurRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blurRadius");
            int borderBgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColor");
            int borderBgColorOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColorOpacity");
            int borderSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderSize");
            int borderRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderRadius");
            int piecesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pieces");
            int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
            int collageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageType");
            int templatePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "templatePosition");
            int collageBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageBg");
            int editorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editor");
            int selectedIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedId");
            int originalWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalWidth");
            int originalHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalHeight");
            int borderBgColorPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "borderBgColorPosition");
            int paddingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
            int collageStyleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collageStyle");
            int effectMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "effectMatix");
            int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
            int isComplexShapesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComplexShapes");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            FrameParentModel frameParentModel = null;
            // Only the first matching row is mapped. An id with no row leaves the model null.
            if (cursor.moveToFirst()) {
                long modelId = cursor.getLong(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String framePath = cursor.isNull(framePathIndex) ? null : cursor.getString(framePathIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String mask = cursor.isNull(maskIndex) ? null : cursor.getString(maskIndex);
                String bgPath = cursor.isNull(bgPathIndex) ? null : cursor.getString(bgPathIndex);
                String thumbnailPath = cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex);
                float blurRadius = cursor.getFloat(blurRadiusIndex);
                int borderBgColor = cursor.getInt(borderBgColorIndex);
                float borderBgColorOpacity = cursor.getFloat(borderBgColorOpacityIndex);
                float borderSize = cursor.getFloat(borderSizeIndex);
                float borderRadius = cursor.getFloat(borderRadiusIndex);
                int pieces = cursor.getInt(piecesIndex);
                int theme = cursor.getInt(themeIndex);
                int collageType = cursor.getInt(collageTypeIndex);
                int templatePosition = cursor.getInt(templatePositionIndex);
                String collageBg = cursor.isNull(collageBgIndex) ? null : cursor.getString(collageBgIndex);
                String editor = cursor.isNull(editorIndex) ? null : cursor.getString(editorIndex);
                long selectedId = cursor.getLong(selectedIdIndex);
                int originalWidth = cursor.getInt(originalWidthIndex);
                int originalHeight = cursor.getInt(originalHeightIndex);
                int borderBgColorPosition = cursor.getInt(borderBgColorPositionIndex);
                float padding = cursor.getFloat(paddingIndex);
                // A NULL or unknown collageStyle throws out of the method, and the finally block
                // below still closes the cursor and releases the query.
                CollageStyle collageStyle = __CollageStyle_stringToEnum(cursor.getString(collageStyleIndex));
                String effectMatrixValue = cursor.isNull(effectMatrixIndex) ? null : cursor.getString(effectMatrixIndex);
                float[] effectMatrix = ((Converters) this.mMessageView).toFloatArray(effectMatrixValue);
                String ratio = cursor.isNull(ratioIndex) ? null : cursor.getString(ratioIndex);
                boolean isComplexShapes = cursor.getInt(isComplexShapesIndex) != 0;
                frameParentModel = new FrameParentModel(modelId, name, framePath, type, mask, bgPath, thumbnailPath, blurRadius, borderBgColor, borderBgColorOpacity, borderSize, borderRadius, pieces, theme, collageType, templatePosition, collageBg, editor, selectedId, originalWidth, originalHeight, borderBgColorPosition, padding, collageStyle, effectMatrix, ratio, isComplexShapes, cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
            }
            // May be null, and readAllParentFrame adds whatever this returns to its list.
            return frameParentModel;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads the image stickers for one parent in cursor order. Each sticker's drawable and
     * original bitmap are rebuilt from blobs, and its position matrix is rebuilt from text, all
     * through Converters.
     */
    @Override
    public final List readStickerImage(long parentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frame_child_image_sticker_model WHERE parentId = ?", 1);
        query.bindLong(1, parentId);
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.mContext, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int drawableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drawable");
            int positionMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "positionMatrix");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int blurRadiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blurRadius");
            int alphaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alphaValue");
            int originalBitmapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalBitmap");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long stickerId = cursor.getLong(idIndex);
                long stickerParentId = cursor.getLong(parentIdIndex);
                // The drawable column holds a blob. It is read as bytes, or null when the column
                // is NULL, and converted to a Bitmap on the next line.
                byte[] drawableBytes = cursor.isNull(drawableIndex) ? null : cursor.getBlob(drawableIndex);
                Bitmap drawable = ((Converters) this.mMessageView).toBitmap(drawableBytes);
                String positionMatrixValue = cursor.isNull(positionMatrixIndex) ? null : cursor.getString(positionMatrixIndex);
                float[] positionMatrix = ((Converters) this.mMessageView).toFloatArray(positionMatrixValue);
                String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                float blurRadius = cursor.getFloat(blurRadiusIndex);
                float alphaValue = cursor.getFloat(alphaValueIndex);
                // The original bitmap uses the same null-checked blob read, inline.
                Bitmap originalBitmap = ((Converters) this.mMessageView).toBitmap(cursor.isNull(originalBitmapIndex) ? null : cursor.getBlob(originalBitmapIndex));
                result.add(new FrameChildImageStickerModel(stickerId, stickerParentId, drawable, positionMatrix, tag, blurRadius, alphaValue, originalBitmap));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads the text stickers for one parent. Colors, positions and the font resource are stored
     * as integers, opacities as floats, and the position matrix as text that Converters turns back
     * into a float array.
     */
    @Override
    public final List readStickerText(long parentId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frame_child_text_sticker_model WHERE parentId = ?", 1);
        query.bindLong(1, parentId);
        ((RoomDatabase) this.mContext).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) this.mContext, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            int fontNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontName");
            int fontPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontPosition");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int fontColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontColor");
            int fontColorPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorPosition");
            int fontColorOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorOpacity");
            int textBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textBg");
            int textBgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textBgColor");
            int textBgColorPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textBgColorPosition");
            int textBgColorOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textBgColorOpacity");
            int textStickerPosTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textStickerPosTag");
            int positionMatrixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "positionMatrix");
            int fontResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fontResource");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long stickerId = cursor.getLong(idIndex);
                long stickerParentId = cursor.getLong(parentIdIndex);
                String fontName = cursor.isNull(fontNameIndex) ? null : cursor.getString(fontNameIndex);
                int fontPosition = cursor.getInt(fontPositionIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                int fontColor = cursor.getInt(fontColorIndex);
                int fontColorPosition = cursor.getInt(fontColorPositionIndex);
                float fontColorOpacity = cursor.getFloat(fontColorOpacityIndex);
                int textBg = cursor.getInt(textBgIndex);
                int textBgColor = cursor.getInt(textBgColorIndex);
                int textBgColorPosition = cursor.getInt(textBgColorPositionIndex);
                float textBgColorOpacity = cursor.getFloat(textBgColorOpacityIndex);
                String textStickerPosTag = cursor.isNull(textStickerPosTagIndex) ? null : cursor.getString(textStickerPosTagIndex);
                String positionMatrixValue = cursor.isNull(positionMatrixIndex) ? null : cursor.getString(positionMatrixIndex);
                // fontResource is read inline as a plain integer, the last constructor argument.
                result.add(new FrameChildTextStickerModel(stickerId, stickerParentId, fontName, fontPosition, text, fontColor, fontColorPosition, fontColorOpacity, textBg, textBgColor, textBgColorPosition, textBgColorOpacity, textStickerPosTag, ((Converters) this.mMessageView).toFloatArray(positionMatrixValue), cursor.getInt(fontResourceIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds role 4 from seven views. The root layout goes into mContext, so getRoot returns it,
     * and the other six views are spread across the remaining Object fields.
     */
    public TooltipPopup(ConstraintLayout rootLayout, ImageView firstImage, ConstraintLayout innerLayout, ShimmerFrameLayout shimmerFrameLayout, TabLayout tabLayout, ImageView secondImage, ViewPager2 viewPager2) {
        this.classId = 4;
        this.mContext = rootLayout;
        this.mContentView = firstImage;
        this.mMessageView = innerLayout;
        this.mLayoutParams = shimmerFrameLayout;
        this.mTmpDisplayFrame = tabLayout;
        this.mTmpAnchorPos = secondImage;
        this.mTmpAppPos = viewPager2;
    }

    /**
     * Builds role 3. As in role 4, the root ConstraintLayout is stored in mContext for getRoot,
     * and the image, shimmer and text views fill the other fields.
     */
    public TooltipPopup(ConstraintLayout rootLayout, AppCompatImageView appCompatImageView, ShimmerFrameLayout shimmerFrameLayout, ImageView firstImage, ImageView secondImage, TextView textView, ImageView thirdImage) {
        this.classId = 3;
        this.mContext = rootLayout;
        this.mContentView = appCompatImageView;
        this.mLayoutParams = shimmerFrameLayout;
        this.mTmpDisplayFrame = firstImage;
        this.mTmpAnchorPos = secondImage;
        this.mMessageView = textView;
        this.mTmpAppPos = thirdImage;
    }

    /**
     * Builds the data-access role. Every DAO method casts these fields, so this constructor must
     * be used before calling any of them.
     */
    public TooltipPopup(RoomDatabase roomDatabase) {
        this.classId = 12;
        // One Converters instance is created here and shared by every read method of this
        // instance.
        this.mMessageView = new Converters();
        this.mContext = roomDatabase;
        // Each adapter receives this instance and the database. The add methods cast them to
        // EntityInsertionAdapter: index 0 goes to addFrameParentData, 1 to addFrameChildImageData,
        // 2 to addFrameChildImageStickerData and 3 to addFrameChildTextStickerData.
        this.mContentView = new MyDao_Impl$1(this, roomDatabase, 0);
        this.mLayoutParams = new MyDao_Impl$1(this, roomDatabase, 1);
        this.mTmpDisplayFrame = new MyDao_Impl$1(this, roomDatabase, 2);
        this.mTmpAnchorPos = new MyDao_Impl$1(this, roomDatabase, 3);
        // deleteParentFrame casts this to SharedSQLiteStatement and acquires and releases it on
        // each call.
        this.mTmpAppPos = new MyDao_Impl$5(this, roomDatabase, 0);
    }

    /**
     * Builds the tooltip role.
     */
    public TooltipPopup(Context context, int i) {
        // classId is stored before the branch, so it is set even when the tooltip setup below is
        // skipped.
        this.classId = i;
        // With i equal to 1, nothing else is set and every Object field stays null. Any other
        // value builds the tooltip view and its window parameters.
        if (i != 1) {
            this.mLayoutParams = new WindowManager.LayoutParams();
            this.mTmpDisplayFrame = new Rect();
            // Both int[2] arrays and the Rect are allocated once here, so they can be filled on
            // each later use without new allocations.
            this.mTmpAnchorPos = new int[2];
            this.mTmpAppPos = new int[2];
            this.mContext = context;
            // The tooltip layout is inflated without a parent, so it is not attached to any view
            // hierarchy here.
            this.mContentView = (View) LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
            // The message view is looked up inside the inflated layout, so it belongs to
            // mContentView.
            this.mMessageView = (TextView) ((View) this.mContentView).findViewById(R.id.message);
            ((WindowManager.LayoutParams) this.mLayoutParams).setTitle("TooltipPopup");
            ((WindowManager.LayoutParams) this.mLayoutParams).packageName = ((Context) this.mContext).getPackageName();
            // The remaining window settings are written through a typed local instead of repeating
            // the cast. They are set once here, so code that shows the tooltip only needs to
            // position it.
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.mLayoutParams;
            layoutParams.type = 1002;
            layoutParams.width = -2;
            layoutParams.height = -2;
            layoutParams.format = -3;
            layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
            // flags replaces the whole flag set rather than adding to it, so any earlier flags are
            // dropped.
            layoutParams.flags = 24;
            return;
        }
    }

    /**
     * Turns a possibly null array into a List. Null gives the shared immutable empty list.
     * Otherwise Arrays.asList gives a fixed-size view backed by the array: set writes through to
     * the array, and add or remove throw UnsupportedOperationException.
     */
    public static List safeArrayToList(Object[] objects) {
        return objects == null ? Collections.emptyList() : Arrays.asList(objects);
    }
}
