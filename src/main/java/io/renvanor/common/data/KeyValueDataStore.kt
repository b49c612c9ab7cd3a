/*
 * Stores, reads, removes and observes typed values by string key in the context's Preferences
 * DataStore. Each call turns the key and its Kotlin class into a typed Preferences.Key through
 * createPreferenceKey. Writes, removals and clearing run inside edit transactions. Reads and
 * observation wrap the store's data flow in MappedPreferencesFlow.
 */
package io.renvanor.common.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

class KeyValueDataStore(private val context: Context) : KeyValueStore {
    override suspend fun put(key: String, value: Any, clazz: KClass<*>) {
        // The value must be of type clazz, because the unchecked Key<Any?> cast does not check it.
        context.dataStore.edit { preferences ->
            preferences[createPreferenceKey(key, clazz)] = value
        }
    }

    /**
     * Suspends until the mapped flow emits once, then returns that first element.
     */
    override suspend fun get(key: String, clazz: KClass<*>): Any? =
        MappedPreferencesFlow(context.dataStore.data, this, key, clazz).first()

    override suspend fun getFirstOrNull(key: String, clazz: KClass<*>): Any? = get(key, clazz)

  /**
   * With a reified T, the cast throws ClassCastException if the result is another type.
   */
  suspend inline fun <reified T : Any> get(key: String): T? = get(key, T::class) as T?

  suspend inline fun <reified T : Any> put(key: String, value: T) = put(key, value, T::class)

  suspend inline fun <reified T : Any> remove(key: String) = remove(key, T::class)

    override suspend fun remove(key: String, clazz: KClass<*>): Any? {
        // Captured from inside the edit block; it stays null if the key was absent.
        var removed: Any? = null
        context.dataStore.edit { preferences ->
            removed = preferences.remove(createPreferenceKey(key, clazz))
        }
        return removed
    }

    override suspend fun clearAll() {
        // Removes every key in the store, not only keys written through this class.
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Consecutive equal values are emitted once.
     */
    suspend fun observeValue(key: String, clazz: KClass<*>): Flow<Any?> =
        MappedPreferencesFlow(context.dataStore.data, this, key, clazz).distinctUntilChanged()

    /**
     * Supports only the six listed classes; for example, Short::class throws
     * UnsupportedOperationException.
     */
    fun createPreferenceKey(key: String, clazz: KClass<*>) = when (clazz) {
        Boolean::class -> booleanPreferencesKey(key)
        Float::class -> floatPreferencesKey(key)
        Int::class -> intPreferencesKey(key)
        Long::class -> longPreferencesKey(key)
        String::class -> stringPreferencesKey(key)
        Double::class -> doublePreferencesKey(key)
        else -> throw UnsupportedOperationException("Unsupported type ${clazz.java.name}")
    } as Preferences.Key<Any?>
}
