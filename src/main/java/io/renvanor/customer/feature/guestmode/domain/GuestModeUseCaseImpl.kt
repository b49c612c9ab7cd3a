/*
 * Guest mode is on exactly when the auth token store reports that no user is logged in.
 */
package io.renvanor.customer.feature.guestmode.domain

import io.renvanor.network.auth.AuthTokenStore

class GuestModeUseCaseImpl(
    private val authRepository: AuthTokenStore
) : GuestModeUseCase {
    override suspend fun isGuestModeEnabled(): Boolean {
        return !authRepository.isLoggedIn()
    }
}
