// Stand-in for the R8-renamed Store cache3 LocalCache holder (com.dropbox.android.external.cache3.l)
// and its in-memory cache l.m: least recently used entries go first once maxSize is reached.
package com.dropbox.android.external.cache3

class l {
    class m<K : Any, V : Any>(private val maxSize: Long) : c<K, V> {
        private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
        }

        @Synchronized override fun a(key: K): V? = map[key]

        @Synchronized override fun put(key: K, value: V) {
            map[key] = value
        }

        @Synchronized override fun b(key: K) {
            map.remove(key)
        }

        @Synchronized override fun d() = map.clear()
    }
}
