/*
 * Implements Cache on top of the store cache instance passed in, which is held under its parent
 * type.
 */
package io.renvanor.common.cache

import com.dropbox.android.external.cache3.c
import com.dropbox.android.external.cache3.l

class StoreBackedCache(storeCache: l.m<String, Any>) : Cache {

  private val cache: c<String, Any> = storeCache

  override fun clear() {
    cache.d()
  }

  override fun remove(key: String) {
    cache.b(key)
  }

  override fun put(value: Any?, key: String) {
    // A null value is dropped, so putting null leaves any earlier entry under that key unchanged.
    if (value != null) {
      cache.put(key, value)
    }
  }

  override operator fun <T> get(key: String): T? {
    return cache.a(key) as? T
  }
}
