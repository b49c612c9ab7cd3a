/*
 * Wraps the library migration that copies the four listed keys from a legacy shared-preferences
 * file. It asks to run regardless of current data, delegates the copying, and wipes the whole
 * legacy file afterwards.
 */
package io.renvanor.common.data

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

class SharedPreferencesMigration(context: Context) : DataMigration<Preferences> {

  private val migration =
    androidx.datastore.preferences.SharedPreferencesMigration(
      context = context,
      sharedPreferencesName = NAME,
      keysToMigrate = StoreKeys.keys
    )

  /**
   * This opens the same legacy file by name as the wrapped migration, so cleanUp clears the file
   * that was read.
   */
  private val sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

  override suspend fun shouldMigrate(currentData: Preferences): Boolean {
    // Because this returns true whatever the data, migrate is attempted whenever the store
    // initializes. Once cleanUp has emptied the legacy file, nothing is left to copy.
    return true
  }

  // Wipes the whole legacy preferences file, not only the migrated keys.
  override suspend fun cleanUp() {
    sharedPreferences.edit().clear().apply()
  }

  override suspend fun migrate(currentData: Preferences): Preferences {
    return migration.migrate(currentData)
  }

  companion object {

    private const val NAME = "dravirel_preferences"
  }
}
