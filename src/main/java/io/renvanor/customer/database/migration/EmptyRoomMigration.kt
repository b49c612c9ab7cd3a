package io.renvanor.customer.database.migration

import androidx.room.migration.AutoMigrationSpec

/** Auto-migration spec without any extra migration steps. */
public class EmptyRoomMigration : AutoMigrationSpec
