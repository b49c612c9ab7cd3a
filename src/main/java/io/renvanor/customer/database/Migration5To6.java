/*
 * Moves the schema from version 5 to 6 by rebuilding cart with the columns id, count and index: it
 * creates a copy, fills it, drops the old table, then renames the copy.
 */
package io.renvanor.customer.database;

import io.renvanor.customer.database.migration.PlaceholderRoomMigration;

public final class Migration5To6 extends androidx.room.migration.b {
    public final PlaceholderRoomMigration cartRebuild = new PlaceholderRoomMigration();

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public final void a(androidx.sqlite.db.framework.a database) {
        database.x("CREATE TABLE IF NOT EXISTS `_new_cart` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.x("INSERT INTO `_new_cart` (`count`,`index`,`id`) SELECT `count`,`index`,`id` FROM `cart`");
        database.x("DROP TABLE `cart`");
        // The rename must come after the DROP, since `cart` has to be free first.
        database.x("ALTER TABLE `_new_cart` RENAME TO `cart`");
        // only checks that the field is set
        cartRebuild.getClass();
    }
}
