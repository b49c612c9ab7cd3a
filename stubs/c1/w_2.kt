package c1

import androidx.lifecycle.ViewModel

/**
 * Stand-in for AndroidX's ViewModel under the old app's R8 name, with the tag map its scope helper
 * reads (the library keeps that map internal).
 */
abstract class w_2 : ViewModel() {
    private val tags = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getTag(key: String): T? = synchronized(tags) { tags[key] as T? }

    @Suppress("UNCHECKED_CAST")
    fun <T> setTagIfAbsent(key: String, value: T): T = synchronized(tags) { tags.getOrPut(key) { value } as T }
}
