package io.renvanor.common.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Removes every entry from the given mutable preferences in place.
 */
fun clearAll(state: MutablePreferences): Unit = with(state) {
  clear()
}
