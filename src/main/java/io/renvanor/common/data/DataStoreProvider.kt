/*
 * Declares one preferences DataStore on Context, stored in a file named "preferences". It first
 * migrates legacy shared preferences, and it replaces a corrupt file with empty data.
 */
package io.renvanor.common.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The delegate gives one store per process. The supervisor job keeps one failing child from
 * cancelling the store's other work.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
  name = "preferences",
  corruptionHandler = ReplaceFileCorruptionHandler(MigrationErrorHandler),
  produceMigrations = MigrationsProducer,
  scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
