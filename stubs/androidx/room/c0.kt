// Stands in for Room's RoomOpenHelper (with its Delegate and ValidationResult) under R8-renamed names; hands on to androidx.room.RoomOpenHelper.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

class c0(configuration: m, delegate: a, identityHash: String, legacyHash: String) :
    RoomOpenHelper(configuration.config, delegate, identityHash, legacyHash) {

    abstract class a(version: Int) : RoomOpenHelper.Delegate(version) {
        abstract fun a(db: androidx.sqlite.db.framework.a)
        abstract fun b(db: androidx.sqlite.db.framework.a)
        abstract fun c()
        abstract fun d(db: androidx.sqlite.db.framework.a)
        abstract fun e()
        abstract fun f(db: androidx.sqlite.db.framework.a)
        abstract fun g(db: androidx.sqlite.db.framework.a): b

        override fun createAllTables(db: SupportSQLiteDatabase) = a(androidx.sqlite.db.framework.a(db))
        override fun dropAllTables(db: SupportSQLiteDatabase) = b(androidx.sqlite.db.framework.a(db))
        /**
         * onCreate and onPostMigrate drop the database, so c() and e() get no handle to it, unlike
         * the library callbacks, which receive one.
         */
        override fun onCreate(db: SupportSQLiteDatabase) = c()
        override fun onOpen(db: SupportSQLiteDatabase) = d(androidx.sqlite.db.framework.a(db))
        override fun onPostMigrate(db: SupportSQLiteDatabase) = e()
        override fun onPreMigrate(db: SupportSQLiteDatabase) = f(androidx.sqlite.db.framework.a(db))
        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
            g(androidx.sqlite.db.framework.a(db))
    }

    class b(expectedFoundMsg: String?, isValid: Boolean) : RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
}
