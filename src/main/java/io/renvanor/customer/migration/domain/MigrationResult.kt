package io.renvanor.customer.migration.domain

import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.network.auth.AuthData

/**
 * Only Completed subtypes exist; every Failed exposes its cause as error.
 */
sealed class MigrationResult {
    /**
     * The migration was concluded successfully or failed.
     */
    sealed class Completed : MigrationResult() {
        /**
         * customerAddress is null when the customer had no selected address.
         */
        data class Success(
            val customerProfileData: CustomerProfileData,
            val newAuthData: AuthData,
            val customerAddress: CustomerAddress?,
        ) : Completed()

        /**
         * The migration has failed.
         * The legacy token was not able to be migrated to the new authentication flow.
         */
        sealed class Failed(val error: MigrationException) : Completed() {
            object MissingTokenFailure : Failed(MigrationException.MissingLegacyTokenException)

            /**
             * The same message text becomes the wrapped exception's message.
             */
            data class Unknown(val message: String) : Failed(MigrationException.Unknown(message))
        }
    }
}
