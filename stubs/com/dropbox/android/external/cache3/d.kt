// Stand-in for the R8-renamed Store cache3 CacheBuilder (com.dropbox.android.external.cache3.d).
package com.dropbox.android.external.cache3

class d<K : Any, V : Any> {
    private var maxSize = Long.MAX_VALUE

    /** Sets the largest number of entries kept. */
    fun b(size: Long): d<K, V> = apply { maxSize = size }

    /** Builds the cache. */
    fun a(): l.m<K, V> = l.m(maxSize)
}
