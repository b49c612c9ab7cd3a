/*
 * Declares a suspending call that persists the FCM token and reports the outcome as a Result.
 */
package io.renvanor.customer.common.firebase

import io.renvanor.network.model.Result

interface FcmPersistenceRepository {
    suspend fun persistFcmToken(): Result<*>
}
