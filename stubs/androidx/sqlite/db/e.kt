// Stands in for SupportSQLiteStatement under its R8-renamed name; hands every call on to the statement it wraps.
package androidx.sqlite.db

class e(val delegate: SupportSQLiteStatement) : SupportSQLiteStatement by delegate {
    fun x0(index: Int) = bindNull(index)

    fun y(index: Int, value: String) = bindString(index, value)

    fun S(index: Int, value: Long) = bindLong(index, value)

    fun J(index: Int, value: Double) = bindDouble(index, value)

    fun B(): Int = executeUpdateDelete()

    fun c1(): Long = executeInsert()
}
