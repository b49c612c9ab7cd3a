/*
 * Holds one shared value, created once when the object is first used.
 */
package io.renvanor.customer.network.di

import com.apollographql.apollo3.cache.normalized.api.f

internal object CacheModule {

    val cacheKeyGenerator = f()
}
