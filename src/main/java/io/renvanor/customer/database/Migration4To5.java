/*
 * Moves version 4 to 5 by creating the products table; IF NOT EXISTS leaves an existing table
 * untouched.
 */
package io.renvanor.customer.database;

public final class Migration4To5 extends androidx.room.migration.b {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void a(androidx.sqlite.db.framework.a database) {
        database.x("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `product` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
