// Stands in for Room's Migration under its R8-renamed name; hands on to androidx.room.migration.Migration.
package androidx.room.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class b(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    abstract fun a(database: androidx.sqlite.db.framework.a)

    override fun migrate(db: SupportSQLiteDatabase) = a(androidx.sqlite.db.framework.a(db))
}
