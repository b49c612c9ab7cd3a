// Stands in for Room's RoomSQLiteQuery under its R8-renamed name; hands on to androidx.room.RoomSQLiteQuery.
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class d0 private constructor(private val query: RoomSQLiteQuery) :
    SupportSQLiteQuery by query, SupportSQLiteProgram by query {

    /** Hands the query back to Room's pool. */
    fun h() = query.release()

    companion object {
        @JvmStatic
        fun c(argCount: Int, sql: String): d0 = d0(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
