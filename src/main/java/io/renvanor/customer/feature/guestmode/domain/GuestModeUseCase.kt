/*
 * Contract for asking whether the app is currently in guest mode.
 */
package io.renvanor.customer.feature.guestmode.domain

interface GuestModeUseCase {
    suspend fun isGuestModeEnabled(): Boolean
}
