/*
 * Saves the FCM token, but only when the auth token store reports a logged-in user.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.firebase.FcmPersistenceRepository
import io.renvanor.network.auth.AuthTokenStore

class PersistFcmTokenUseCase(
    private val fcmPersistenceRepository: FcmPersistenceRepository,
    private val authRepository: AuthTokenStore
) {

    suspend operator fun invoke() {
        if (!authRepository.isLoggedIn()) return
        fcmPersistenceRepository.persistFcmToken()
    }
}
