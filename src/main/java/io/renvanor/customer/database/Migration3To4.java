/*
 * Moves the schema from version 3 to 4 by adding the isSelected and isDeliverable flag columns to
 * CustomerAddress; existing rows take the defaults false and true.
 */
package io.renvanor.customer.database;

public final class Migration3To4 extends androidx.room.migration.b {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void a(androidx.sqlite.db.framework.a database) {
        database.x("ALTER TABLE `CustomerAddress` ADD COLUMN `isSelected` INTEGER NOT NULL DEFAULT false");
        database.x("ALTER TABLE `CustomerAddress` ADD COLUMN `isDeliverable` INTEGER NOT NULL DEFAULT true");
    }
}
