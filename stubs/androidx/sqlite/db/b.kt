// Stands in for SupportSQLiteOpenHelper (and its Configuration) under R8-renamed names; hands on to androidx.sqlite.db.SupportSQLiteOpenHelper.
package androidx.sqlite.db

import android.content.Context

class b(private val helper: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by helper {
    /** The writable database. */
    fun Z(): a = androidx.sqlite.db.framework.a(helper.writableDatabase)

    class b_2(context: Context, name: String?, callback: SupportSQLiteOpenHelper.Callback, useNoBackupDirectory: Boolean) {
        val configuration = SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, false)
    }
}
