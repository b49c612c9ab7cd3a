// Stand-in for the R8-renamed Store cache3 Cache interface (com.dropbox.android.external.cache3.c).
package com.dropbox.android.external.cache3

interface c<K : Any, V : Any> {
    /** The value held under [key], or null. */
    fun a(key: K): V?

    fun put(key: K, value: V)

    /** Drops the entry under [key]. */
    fun b(key: K)

    /** Drops every entry. */
    fun d()
}
