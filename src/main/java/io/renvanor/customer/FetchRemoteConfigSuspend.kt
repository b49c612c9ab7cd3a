package io.renvanor.customer

import io.renvanor.customer.common.firebase.MinVersionConfig

/**
 * onResult may be null; the fetch still runs and its result is then dropped. A failed fetch
 * (null config) reaches no one.
 */
internal suspend fun fetchRemoteConfigSuspend(app: CustomerApp, onResult: ((MinVersionConfig) -> Unit)?) {
    val result = app.firebaseRemoteConfigRepository.fetchAll()
    result?.let { onResult?.invoke(it) }
}
