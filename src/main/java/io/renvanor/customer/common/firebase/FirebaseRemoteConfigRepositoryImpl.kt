/*
 * Loads remote configuration as a MinVersionConfig and keeps its minimum version in the key-value
 * store. Construction registers the bundled XML defaults on the shared remote-config instance.
 * fetchAll then suspends until the fetch's completion listener resumes it with a config or null. A
 * non-null result is saved before being returned.
 */
package io.renvanor.customer.common.firebase

import com.dravirel.getgoodys.R
import io.renvanor.common.data.KeyValueDataStore
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseRemoteConfigRepositoryImpl(private val dataSource: KeyValueDataStore) : RemoteConfigSource {

    init {
        val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

        // The returned task is not awaited, so the defaults may still be loading when fetchAll
        // runs.
        remoteConfig.setDefaultsAsync(
            R.xml.remote_config_defaults
        )
    }

    suspend fun fetchAll(): MinVersionConfig? {
        val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

        val config = suspendCancellableCoroutine<MinVersionConfig?> {
            remoteConfig.fetch().addOnCompleteListener(RemoteConfigFetchListener(it))
        }

        // Written only after the fetch resumes; a cancelled or failed fetch stores nothing.
        config?.let { dataSource.put("ANDROID_NCA_MIN_APP_VERSION", it.minVersion, Int::class) }

        return config
    }

}
