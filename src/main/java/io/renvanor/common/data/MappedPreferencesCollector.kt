/*
 * Turns each upstream preferences snapshot into the value stored under one key, or null when the
 * key is absent, and passes that value downstream.
 */
package io.renvanor.common.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

class MappedPreferencesCollector(
  private val collector: FlowCollector<Any?>,
  private val store: KeyValueDataStore,
  private val key: String,
  private val type: KClass<*>
) : FlowCollector<Any> {

  override suspend fun emit(value: Any) {
    // Any upstream value that is not Preferences throws here.
    val prefs = value as Preferences
    collector.emit(prefs[store.createPreferenceKey(key, type)])
  }
}
