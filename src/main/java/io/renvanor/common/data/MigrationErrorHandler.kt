package io.renvanor.common.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import timber.log.Timber

/**
 * Handles a corrupt preferences file by logging the error and returning empty preferences. These
 * then replace the file's contents, so every stored value is lost.
 */
object MigrationErrorHandler : (CorruptionException) -> Preferences {

  override fun invoke(error: CorruptionException): Preferences {
    Timber.e("Error occurred when migrating data: $error")
    return emptyPreferences()
  }
}
