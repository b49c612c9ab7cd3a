/*
 * Declares an abstract database class extending b0 that exposes one accessor each for the product,
 * cart, settings and customer-profile DAOs, all left to subclasses to implement.
 */
package io.renvanor.customer.database

import androidx.room.b0
import io.renvanor.customer.database.dao.CartDao
import io.renvanor.customer.database.dao.CustomerProfileDao
import io.renvanor.customer.database.dao.ProductDao
import io.renvanor.customer.database.dao.SettingsDao

abstract class AppDatabase : b0() {
    abstract fun productDao(): ProductDao
    abstract fun cartDao(): CartDao
    abstract fun settingsDao(): SettingsDao
    abstract fun customerProfileDao(): CustomerProfileDao
}
