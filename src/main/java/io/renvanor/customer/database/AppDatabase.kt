package io.renvanor.customer.database

import androidx.room.RoomDatabase
import io.renvanor.customer.database.dao.BannerDao
import io.renvanor.customer.database.dao.CartDao
import io.renvanor.customer.database.dao.OrderDao
import io.renvanor.customer.database.dao.ProductDao

/**
 * Room supplies the implementations of these abstract DAO accessors from this database class.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bannerDao(): BannerDao
    abstract fun productDao(): ProductDao
    abstract fun cartDao(): CartDao
    abstract fun orderDao(): OrderDao
}
