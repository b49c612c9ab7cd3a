/*
 * Creates one instance of f on first access and shares it.
 */
package io.renvanor.network.di

import com.apollographql.apollo3.cache.normalized.api.f

object CacheModule {
    val cacheKeyGenerator =  f()
}
