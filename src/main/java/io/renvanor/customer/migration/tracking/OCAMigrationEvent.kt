/*
 * Defines the analytics event sent when migration runs, with a fixed name, the Screen type and a
 * property map built from the outcome. The data class constructor passes its values to
 * buildProperties during the superclass call, so the properties are fixed once the event is
 * created.
 */
package io.renvanor.customer.migration.tracking

import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Event

data class OCAMigrationEvent(
    val isUserMigrationSuccessful: Boolean,
    val legacyAccessToken: String?,
    val isAddressMigrationSuccessful: Boolean,
    val addressDravirelCode: String?,
    val userMigrationErrorMessage: String?,
    val addressMigrationErrorMessage: String?
) : Event(
    name = "Migration Triggered",
    type = EventType.Screen,
    properties = buildProperties(
        isUserMigrationSuccessful = isUserMigrationSuccessful,
        legacyAccessToken = legacyAccessToken,
        isAddressMigrationSuccessful = isAddressMigrationSuccessful,
        addressDravirelCode = addressDravirelCode,
        userMigrationErrorMessage = userMigrationErrorMessage,
        addressMigrationErrorMessage = addressMigrationErrorMessage
    )
) {
    companion object {
        /**
         * Lives in the companion because the superclass call runs before the instance exists, so
         * only static code can build the map at that point.
         */
        private fun buildProperties(
            isUserMigrationSuccessful: Boolean,
            legacyAccessToken: String?,
            isAddressMigrationSuccessful: Boolean,
            addressDravirelCode: String?,
            userMigrationErrorMessage: String?,
            addressMigrationErrorMessage: String?
        ): PookieProperties {
            return PookieProperties().apply {
                putBoolean("userMigrated", isUserMigrationSuccessful)
                putBoolean("addressMigrated", isAddressMigrationSuccessful)

                // Calling toString() on a null String? gives the text "null", so a missing value
                // is still sent under its key rather than left out; for example,
                // userMigrationErrorMessage = null yields userMigrationError = "null".
                plusAssign("userMigrationError" to userMigrationErrorMessage.toString())
                plusAssign("addressId" to addressDravirelCode.toString())
                plusAssign("addressMigrationError" to addressMigrationErrorMessage.toString())
            }
        }
    }
}
