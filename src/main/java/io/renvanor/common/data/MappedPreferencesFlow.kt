/*
 * Exposes one key of a preferences flow as its own flow. Each collect subscribes upstream again
 * and maps every snapshot through MappedPreferencesCollector.
 */
package io.renvanor.common.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

class MappedPreferencesFlow(
  private val upstream: Flow<Any>,
  private val store: KeyValueDataStore,
  private val key: String,
  private val type: KClass<*>
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(
    collector = MappedPreferencesCollector(collector, store, key, type)
  )
}
