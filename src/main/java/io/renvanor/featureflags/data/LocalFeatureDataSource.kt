/*
 * Keeps locally stored flag overrides in an in-memory map read by getFlag; fetch replaces the map
 * from storage, and setEnable writes one override through.
 */
package io.renvanor.featureflags.data

import io.renvanor.featureflags.MutableFeatureFlags
import io.renvanor.featureflags.storage.FlagStorage
import io.renvanor.featureflags.storage.SharedPreferencesFlagStorage

internal class LocalFeatureDataSource(
    storage: SharedPreferencesFlagStorage
) : FeatureDataSource,
    MutableFeatureFlags {
    private val storage: FlagStorage<Boolean> = storage
    /**
     * Empty until fetch runs, so getFlag returns null for every id before then.
     */
    private var cache = LinkedHashMap<String, Boolean>()

    override suspend fun fetch() {
        cache = LinkedHashMap(storage.readAll())
    }

    override suspend fun setEnable(featureId: String, enabled: Boolean) {
        fetch()
        cache[featureId] = enabled
        storage.saveAll(cache)
        // Reload the cache from storage after saving
        fetch()
    }

    override fun getFlag(id: String): Boolean? = cache[id]
}
