// Stands in for Room's CursorUtil under its R8-renamed name; hands on to androidx.room.util.CursorUtil.
package androidx.room.util;

import android.database.Cursor;

public final class b {
    private b() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int b(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
