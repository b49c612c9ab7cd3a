/*
 * A string-keyed cache contract that stores untyped values; callers pick the type when reading.
 */
package io.renvanor.common.cache

interface Cache {

  fun clear()

  fun remove(key: String)

  fun put(value: Any?, key: String)

  fun <T> get(key: String) : T?
}
