/*
 * Checks SharedPreferencesMigration against the old dravirel_preferences file. migrate carries the
 * JWT token key into the DataStore preferences and drops an unknown key, and cleanUp then leaves
 * the old file empty.
 */
package io.renvanor.common.data

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedPreferencesMigrationTest {

    @Test
    fun copiesTheOldAppsKeysAndWipesTheRest() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val old = context.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE)
        // commit writes synchronously, so both values are present when the migration reads the
        // file.
        old.edit().putString(StoreKeys.JWT_TOKEN, "token").putString("other", "x").commit()

        val migration = SharedPreferencesMigration(context)
        // The migration starts from empty preferences, so everything in the result came from the
        // old file.
        val migrated = migration.migrate(emptyPreferences())
        migration.cleanUp()

        assertEquals("token", migrated[stringPreferencesKey(StoreKeys.JWT_TOKEN)])
        assertNull(migrated[stringPreferencesKey("other")])
        assertTrue(old.all.isEmpty())
    }
}
