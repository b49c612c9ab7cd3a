/*
 * Declares the contract for reporting one migration outcome; only the two success flags are
 * required, and the four optional details default to null.
 */
package io.renvanor.customer.migration.tracking

interface MigrationTracker {
    fun trackMigrationEvent(
        isUserMigrationSuccessful: Boolean,
        isAddressMigrationSuccessful: Boolean,
        legacyAccessToken: String? = null,
        userMigrationErrorMessage: String? = null,
        addressId: String? = null,
        addressMigrationErrorMessage: String? = null,
    )
}
