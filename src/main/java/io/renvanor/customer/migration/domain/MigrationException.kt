/*
 * Defines a closed set of migration errors, each an Exception whose message is fixed or built from
 * a constructor value.
 */
package io.renvanor.customer.migration.domain

sealed class MigrationException(override val message: String) : Exception(message) {
    /**
     * Singleton objects are created once, so their stack trace is captured at first access and
     * reused afterwards.
     */
    object MissingLegacyTokenException :
        MigrationException("legacyAccessToken is null or empty!")

    /**
     * [CustomerAddress.dravirelCode] was not migrated
     */
    object MigrationNotTriggered :
        MigrationException("no legacy access token is stored")

    object AddressNotMigratedException :
        MigrationException("dravirelCode from OCA selected address was not migrated")

    /**
     * [CustomerAddress] was not found in the list of addresses
     */
    data class AddressNotFound(
        val addressDravirelCode: String,
    ) : MigrationException(
        "OCA selected address not found in the list of addresses: [dravirelCode=$addressDravirelCode]"
    )

    /**
     * [CustomerAddress] was not checked against the backend
     */
    data class CannotCheckWithBackend(
        val backendResponse: String,
    ) : MigrationException("OCA address was not able to be checked against BE [reason: $backendResponse]")

    /**
     * Carries a caller-supplied message unchanged; MigrationResult.Completed.Failed.Unknown wraps
     * its text in this type.
     */
    data class Unknown(val errorMessage: String) : MigrationException(errorMessage)
}
