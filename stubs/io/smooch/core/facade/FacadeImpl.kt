// Stand-in for the Smooch SDK's FacadeImpl (Smooch is not served): the app token, the bearer
// token and in-memory stores per scope and type.
package io.smooch.core.facade

class FacadeImpl(var appToken: String? = null) {
    private var authToken: String? = null
    private val stores = mutableMapOf<Pair<StorageScope, StorageType>, Storage>()

    fun getAuthToken(): String? = authToken

    fun setAuthToken(token: String?) {
        authToken = token
    }

    fun getStorage(scope: StorageScope, type: StorageType): Storage =
        synchronized(stores) { stores.getOrPut(scope to type) { Storage() } }

    enum class StorageType { SHARED_PREFERENCES, FILE }

    class Storage {
        private val values = mutableMapOf<String, Any?>()

        fun get(type: Class<*>, key: String): Any? = synchronized(values) { values[key] }?.takeIf { type.isInstance(it) }

        fun put(key: String, value: Any?) {
            synchronized(values) { values[key] = value }
        }
    }
}
