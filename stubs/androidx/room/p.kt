// Stands in for Room's EntityInsertionAdapter under its R8-renamed name; hands on to androidx.room.EntityInsertionAdapter.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.e

abstract class p<T>(database: RoomDatabase) : EntityInsertionAdapter<T>(database) {
    /** The insert statement's SQL. */
    open fun b(): String = throw UnsupportedOperationException("no query given")

    override fun createQuery(): String = b()

    /** Binds the entity; an adapter gives either this or bind. */
    open fun d(statement: e, entity: T): Unit = bind(statement.delegate, entity)

    override fun bind(statement: SupportSQLiteStatement, entity: T): Unit = d(e(statement), entity)

    fun e(entity: T): Unit = insert(entity)

    fun a(): e = e(acquire())

    fun c(statement: e): Unit = release(statement.delegate)
}
