/*
 * Moves a user who was signed in through legacy storage onto the current account data.
 * followUpMigration runs only when a non-blank legacy token exists. It then moves the anonymous id
 * to DEVICE_ID and trades the token for new auth data, a profile and an address. It stores these,
 * picks and saves a primary address, and reports the outcome to the tracker. Last, it deletes the
 * legacy token, uid and selected address code; that step must come after the exchange, which reads
 * them.
 */
package io.renvanor.customer.migration.domain

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.AddressResult
import io.renvanor.customer.common.onboarding.StoreCustomerDataUseCase
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import androidx.compose.foundation.lazy.v0
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressAction
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase
import io.renvanor.customer.migration.data.LegacyAccessTokenRepositoryImpl
import io.renvanor.customer.migration.tracking.MigrationTracker
import io.renvanor.network.auth.AuthTokenStore
import timber.log.Timber

internal class OcaMigrationUseCase(
    private val dataStore: KeyValueDataStore,
    private val authRepository: AuthTokenStore,
    private val migrationDataSource: LegacyAccessTokenRepositoryImpl,
    private val addressRepository: AddressRepository,
    private val storeCustomerDataUseCase: StoreCustomerDataUseCase,
    private val editAddressUseCase: SaveAddressUseCase,
    private val migrationTracker: MigrationTracker
) {
    /**
     * When anonymousId is missing nothing changes, so a second call finds no key and returns
     * without touching DEVICE_ID.
     */
    suspend fun exchangeDeviceId() {
        val anonymousId = dataStore.get<String>("anonymousId") ?: return
        dataStore.put("DEVICE_ID", anonymousId)
        dataStore.remove<String>("anonymousId")
    }

    suspend fun removeOcaData() {
        Timber.i("Removing migrated OCA data")
        migrationDataSource.secureStorage.remove<String>("jwtToken")
        dataStore.remove<String>("uid")
        dataStore.remove<String>("currentAddress")
    }

    suspend fun exchangeLegacyAccessToken() {
        // The non-null assertion relies on followUpMigration having checked isMigrationTriggered;
        // called directly without a token, it throws before any exchange.
        val legacyAccessToken = migrationDataSource.secureStorage.get<String>("jwtToken")!!
        val ocaSelectedAddressCode = dataStore.get<String>("currentAddress")

        Timber.d("legacyAccessToken = <redacted>")
        Timber.d("ocaSelectedAddressDravirelCode = $ocaSelectedAddressCode")

        when (val result = migrationDataSource.exchangeLegacyAccessToken()) {
            is MigrationResult.Completed.Success -> {
                val customerProfile = result.customerProfileData
                val authData = result.newAuthData
                val customerAddress = result.customerAddress
                // Auth data is saved as soon as the exchange succeeds, whatever happens to address
                // recovery afterwards.
                authRepository.storeAuthData(authData)

                var migratedAddress: CustomerAddress? = null
                var selectedAddressBackendValidationException: String? = null

                // Only MigrationException is caught here; any other exception leaves this method
                // and followUpMigration, so removeOcaData is skipped and the legacy data stays.
                try {
                    migratedAddress =
                        recoverSelectedAddress(customerProfile.customerId, ocaSelectedAddressCode)
                } catch (lqe: MigrationException) {
                    Timber.e(lqe)
                    selectedAddressBackendValidationException = lqe.localizedMessage
                }

                // Say the code "A1" matches a backend address: that one becomes primary. If no
                // address matches, the address returned by the exchange is used. If that is null
                // too, the profile is stored without an address and no save is attempted.
                val primaryAddress = migratedAddress ?: customerAddress
                storeCustomerDataUseCase.storeData(customerProfile, authData, primaryAddress?.copy(isSelected = true))
                if (primaryAddress != null) {
                    val editAddressResult = editAddressUseCase.fetchStoreAndSaveAddress(primaryAddress.copy(isSelected = true), false)

                    // A Cancel from the save is only logged; the migration still counts as
                    // successful for the user.
                    if (editAddressResult is EditAddressAction.Cancel) {
                        Timber.w("EditAddressResult.Failure")
                    }
                }

                // isAddressMigrationSuccessful is true only when the OCA-selected address was found in
                // the backend list.
                migrationTracker.trackMigrationEvent(
                    isUserMigrationSuccessful = true,
                    isAddressMigrationSuccessful = migratedAddress != null,
                    legacyAccessToken = legacyAccessToken,
                    addressId = ocaSelectedAddressCode,
                    addressMigrationErrorMessage = selectedAddressBackendValidationException
                )
            }

            is MigrationResult.Completed.Failed -> {
                // On failure no auth or customer data is stored, yet followUpMigration still calls
                // removeOcaData next, so the legacy token is deleted anyway.
                Timber.e(result.error)
                migrationTracker.trackMigrationEvent(
                    isUserMigrationSuccessful = false,
                    isAddressMigrationSuccessful = false,
                    legacyAccessToken = legacyAccessToken,
                    userMigrationErrorMessage = result.error.localizedMessage,
                    addressId = ocaSelectedAddressCode
                )
            }
        }
    }

    /**
     * The three follow-up calls run in sequence; a throw in one stops the ones after it.
     */
    suspend fun followUpMigration() {
        if (!isMigrationTriggered()) {
            Timber.i("OCA migration didn't happened\nReason = ${MigrationException.MigrationNotTriggered.message}")
            return
        } else {
            Timber.i("OCA migration happened! Triggering follow up actions")
            exchangeDeviceId()
            exchangeLegacyAccessToken()
            removeOcaData()
        }
    }

    /**
     * A token that is missing, empty or whitespace-only counts as not triggered.
     */
    suspend fun isMigrationTriggered(): Boolean {
        val legacyToken = migrationDataSource.secureStorage.get<String>("jwtToken")
        return !legacyToken.isNullOrBlank()
    }

    @Throws(
        MigrationException.AddressNotFound::class,
        MigrationException.CannotCheckWithBackend::class,
        MigrationException.AddressNotMigratedException::class
    )
    /**
     * Throws AddressNotMigratedException when no code was stored, and AddressNotFound
     * when no backend address has that code. If several share the code, the first match wins.
     */
    suspend fun recoverSelectedAddress(customerId: String, addressCode: String?): CustomerAddress =
        when (val result = addressRepository.getAll(customerId)) {
            is AddressResult.AddressListResult.Fail ->
                throw MigrationException.CannotCheckWithBackend(result.errorMessage)

            is AddressResult.AddressListResult.Success -> {
                val addressList = result.addresses
                // A null code means OCA never stored a selection, which is reported separately
                // from a code with no backend match.
                if (addressCode != null) {
                    val selectedAddress = addressList.firstOrNull { it.dravirelCode == addressCode }
                        ?: throw MigrationException.AddressNotFound(addressCode)

                    // The matched address is passed to v0.F, and a null result from it is also
                    // reported as AddressNotFound for the same code.
                    v0.F(selectedAddress) ?: throw MigrationException.AddressNotFound(addressCode)
                } else {
                    throw MigrationException.AddressNotMigratedException
                }
            }
        }
}

/** The splash view model's and the view-model factory's name for the migration use case. */
internal typealias MigrationUseCase = OcaMigrationUseCase
