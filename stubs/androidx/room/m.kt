// Stands in for Room's DatabaseConfiguration under its R8-renamed name; hands on to androidx.room.DatabaseConfiguration.
package androidx.room

import android.content.Context

class m(val config: DatabaseConfiguration) {
    @JvmField val a: Factory = Factory(config)
    @JvmField val b: Context = config.context
    @JvmField val c: String? = config.name

    /** Builds the open helper with the factory the configuration names. */
    class Factory(private val config: DatabaseConfiguration) {
        fun a(configuration: androidx.sqlite.db.b.b_2): androidx.sqlite.db.b =
            androidx.sqlite.db.b(config.sqliteOpenHelperFactory.create(configuration.configuration))
    }
}
