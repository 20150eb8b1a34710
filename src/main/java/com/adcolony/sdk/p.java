package com.adcolony.sdk;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

/** The app's Room cursor helper that R8 moved into this package. */
public final class p {
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
