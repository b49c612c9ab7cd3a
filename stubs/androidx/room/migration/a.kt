// Stands in for Room's AutoMigrationSpec under its R8-renamed name; it is androidx.room.migration.AutoMigrationSpec.
package androidx.room.migration

interface a : AutoMigrationSpec
