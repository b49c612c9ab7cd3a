// Stands in for SupportSQLiteDatabase under its R8-renamed name; hands on to androidx.sqlite.db.SupportSQLiteDatabase.
package androidx.sqlite.db

import android.database.Cursor

interface a : SupportSQLiteDatabase {
    fun x(sql: String) = execSQL(sql)

    fun b0(sql: String): Cursor = query(sql)

    fun C0(): Boolean = inTransaction()
}
