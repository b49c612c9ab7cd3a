/*
 * Writes a version-2 SQLite file by hand holding one address row and one cart row. It then opens
 * that file through the app's Dagger component, so Room has to upgrade it, and checks that both
 * rows survive and that the address gets the new flags.
 */
package io.renvanor.customer.database

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import io.renvanor.customer.DaggerCustomerAppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain application: CustomerApp's start-up opens the database in the background.
@Config(application = android.app.Application::class)
class AppDatabaseMigrationTest {

    @Test
    fun aVersion2DatabaseUpgradesKeepingAddressAndCart() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Deleting first means the file starts empty even if an earlier test in this JVM left one
        // behind.
        context.deleteDatabase("customer_database")
        context.openOrCreateDatabase("customer_database", Context.MODE_PRIVATE, null).apply {
            execSQL("CREATE TABLE `CustomerAddress` (`id` TEXT NOT NULL, `street` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `details` TEXT, `name` TEXT NOT NULL, `dravirelCode` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `country_name` TEXT NOT NULL, `iso` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `cart` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO `CustomerAddress` VALUES ('a', 'Main St 1', 'Berlin', '10115', NULL, 'Home', 'B1', 52.5, 13.4, 'Germany', 'DE')")
            execSQL("INSERT INTO `cart` VALUES ('p', 2, 1)")
            // Sets SQLite's user_version, which Room reads to decide which migration to run; the
            // file is closed before Room opens it.
            version = 2
            close()
        }

        // the app's database, as its component builds it with the registered 2->3 migration
        val db = DaggerCustomerAppComponent.builder().applicationContextModule(ApplicationContextModule(context))
            .build().appDatabase.get()
        // The query runs on Dispatchers.IO to keep it off the test thread, which Robolectric
        // treats as the main thread.
        val address = withContext(Dispatchers.IO) { db.settingsDao().getSettings()!! }
        assertEquals("Berlin", address.city)
        // The upgraded address comes out not selected but deliverable.
        assertFalse(address.isSelected)
        assertTrue(address.isDeliverable)
        // The cart row keeps its count of 2 through the upgrade.
        assertEquals(2, db.cartDao().getCartItemById("p")!!.count)
        db.close()
    }
}
