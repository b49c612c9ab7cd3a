/*
 * Builds one shared string-keyed cache the first time this object is accessed.
 */
package io.renvanor.common.cache

import com.dropbox.android.external.cache3.d
import com.dropbox.android.external.cache3.l

object CacheConfig {
  val storeCache: l.m<String, Any> = d<String, Any>()
    .apply {
      b(100)
    }.a()
}
