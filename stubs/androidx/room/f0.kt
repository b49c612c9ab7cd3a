// Stands in for Room's SharedSQLiteStatement under its R8-renamed name; hands on to androidx.room.SharedSQLiteStatement.
package androidx.room

import androidx.sqlite.db.e

abstract class f0(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /** The statement's SQL. */
    open fun b(): String = throw UnsupportedOperationException("no query given")

    override fun createQuery(): String = b()

    fun a(): e = e(acquire())

    fun c(statement: e) = release(statement.delegate)
}
