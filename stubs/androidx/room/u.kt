// Stands in for Room's InvalidationTracker under its R8-renamed name; it is androidx.room.InvalidationTracker.
package androidx.room

class u(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, @JvmSuppressWildcards Set<String>>,
    vararg tableNames: String,
) : InvalidationTracker(database, shadowTablesMap, viewTables, *tableNames)
