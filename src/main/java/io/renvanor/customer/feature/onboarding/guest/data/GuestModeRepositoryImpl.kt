/*
 * Reads from a key-value data store whether the guest terms were accepted, and treats a missing
 * value as not accepted.
 */
package io.renvanor.customer.feature.onboarding.guest.data

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.onboarding.guest.domain.GuestModeRepository

/** The name the welcome view model use for [GuestModeRepositoryImpl]. */
typealias GuestPreferences = GuestModeRepositoryImpl

class GuestModeRepositoryImpl(
    val dataStore: KeyValueDataStore,
) : GuestModeRepository {

    companion object {
        private const val GUEST_TERMS_ACCEPTED_KEY = "guest_terms_accepted_key"
    }

    suspend fun areTermsAccepted(): Boolean {
        // A key that was never written yields null, so the result falls back to false.
        return dataStore.get<Boolean>(GUEST_TERMS_ACCEPTED_KEY) ?: false
    }
}
