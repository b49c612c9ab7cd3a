package io.renvanor.common.data

import kotlin.reflect.KClass

interface KeyValueStore {

  suspend fun put(key: String, value: Any, type: KClass<*>)

  /**
   * getFirstOrNull is the nullable counterpart. type gives the stored value's class for reads and
   * writes.
   */
  suspend fun get(key: String, type: KClass<*>): Any?

  suspend fun getFirstOrNull(key: String, type: KClass<*>): Any?

  /** Returns the value that was stored under key, or null. */
  suspend fun remove(key: String, type: KClass<*>): Any?

  suspend fun clearAll()
}
