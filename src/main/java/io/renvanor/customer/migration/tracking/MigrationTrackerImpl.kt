/*
 * Reports a migration outcome by packing the arguments into one OCAMigrationEvent and handing it
 * to the injected PookieEventDispatcher. Nothing is stored between calls, so calls may come in any
 * order.
 */
package io.renvanor.customer.migration.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * The dispatcher is the only dependency; the event's property map is built inside
 * OCAMigrationEvent, not here.
 */
class MigrationTrackerImpl(
    private val pookie: PookieEventDispatcher
) : MigrationTracker {
    /**
     * The parameters take their defaults from MigrationTracker, because a Kotlin override cannot
     * declare its own.
     */
    override fun trackMigrationEvent(
        isUserMigrationSuccessful: Boolean,
        isAddressMigrationSuccessful: Boolean,
        legacyAccessToken: String?,
        userMigrationErrorMessage: String?,
        addressId: String?,
        addressMigrationErrorMessage: String?
    ) {
        // Each call dispatches exactly one event. addressId is passed as addressDravirelCode, which
        // the event reports under the "addressId" key.
        pookie.dispatch(
            event = OCAMigrationEvent(
                isUserMigrationSuccessful = isUserMigrationSuccessful,
                legacyAccessToken = legacyAccessToken,
                isAddressMigrationSuccessful = isAddressMigrationSuccessful,
                addressDravirelCode = addressId,
                userMigrationErrorMessage = userMigrationErrorMessage,
                addressMigrationErrorMessage = addressMigrationErrorMessage
            )
        )
    }
}
