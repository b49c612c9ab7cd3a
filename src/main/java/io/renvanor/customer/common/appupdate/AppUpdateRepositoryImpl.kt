package io.renvanor.customer.common.appupdate

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.network.model.AppMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AppUpdateRepositoryImpl(
    private val remoteConfig: KeyValueDataStore,
    private val networkModel: AppMetadata
) : AppUpdateRepository {

    suspend fun observeShowForceUpdate(): Flow<Boolean> {
        return remoteConfig.observeValue(
            key = "ANDROID_NCA_MIN_APP_VERSION",
            clazz = Int::class
        ).map {
            // True only when versionCode is strictly below the remote minimum: against 121, 120
            // forces an update and 121 does not. No stored minimum forces nothing.
            networkModel.versionCode < ((it as Int?) ?: 0)
        }
    }
}

/** The customer view model's name for it. */
internal typealias AppUpdate = AppUpdateRepositoryImpl
