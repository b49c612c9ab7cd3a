/*
 * Upgrades the database from version 2 to 3 by adding the CustomerProfileData table, keyed by
 * customerId.
 */
package io.renvanor.customer.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class CustomerProfileTableMigration : Migration(2, 3) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // IF NOT EXISTS skips creation when the table already exists.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `CustomerProfileData` (`customerId` TEXT NOT NULL, `phoneNumber` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `isSubscribeAccepted` INTEGER, `areSurveysAccepted` INTEGER, PRIMARY KEY(`customerId`))"
    )
  }
}
