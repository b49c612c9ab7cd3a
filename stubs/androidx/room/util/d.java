// Stands in for Room's TableInfo (and its Column) under R8-renamed names; hands on to androidx.room.util.TableInfo.
package androidx.room.util;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class d {
    private final TableInfo info;

    private d(TableInfo info) {
        this.info = info;
    }

    @SuppressWarnings("unchecked")
    public d(String name, Map<String, a> columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Map.Entry<String, a> entry : columns.entrySet()) {
            real.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo(name, real, foreignKeys, indices);
    }

    /** Reads the table as the database holds it. */
    public static d a(SupportSQLiteDatabase db, String tableName) {
        return new d(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d && info.equals(((d) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a {
        final TableInfo.Column column;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
