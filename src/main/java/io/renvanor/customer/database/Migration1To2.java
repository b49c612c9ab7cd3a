/*
 * Moves the schema from version 1 to 2 by rebuilding CustomerAddress with eleven columns: it
 * creates `_new_CustomerAddress`, copies every row across, drops the old table and renames the
 * copy into its place.
 */
package io.renvanor.customer.database;

import io.renvanor.customer.database.migration.EmptyRoomMigration;

public final class Migration1To2 extends androidx.room.migration.b {
    public final EmptyRoomMigration customerAddressRebuild = new EmptyRoomMigration();

    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public final void a(androidx.sqlite.db.framework.a database) {
        database.x("CREATE TABLE IF NOT EXISTS `_new_CustomerAddress` (`id` TEXT NOT NULL, `street` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `details` TEXT, `name` TEXT NOT NULL, `dravirelCode` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `country_name` TEXT NOT NULL, `iso` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Both column lists name the same eleven columns in the same order, so each value lands in
        // its own column whatever the table's declared order.
        database.x("INSERT INTO `_new_CustomerAddress` (`iso`,`city`,`street`,`dravirelCode`,`postalCode`,`latitude`,`name`,`country_name`,`details`,`id`,`longitude`) SELECT `iso`,`city`,`street`,`dravirelCode`,`postalCode`,`latitude`,`name`,`country_name`,`details`,`id`,`longitude` FROM `CustomerAddress`");
        database.x("DROP TABLE `CustomerAddress`");
        // The rename must follow the DROP, because the name CustomerAddress has to be free.
        database.x("ALTER TABLE `_new_CustomerAddress` RENAME TO `CustomerAddress`");
        // only checks that the field is set
        customerAddressRebuild.getClass();
    }
}
