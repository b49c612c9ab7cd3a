/*
 * Supplies the DataStore with one migration from the legacy shared preferences, built fresh for
 * the given context on each call.
 */
package io.renvanor.common.data

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object MigrationsProducer : (@JvmSuppressWildcards Context) -> List<DataMigration<Preferences>> {
  override fun invoke(context: Context): List<DataMigration<Preferences>> =
    listOf(SharedPreferencesMigration(context))
}
