/*
 * Onboards a customer by phone number: it fetches the remote profile, stores the profile, auth
 * data and address, makes sure one address ends up saved as selected, then classifies the outcome.
 * Data flows from fetchProfile into storeCustomerDataUseCase and then into SaveAddressUseCase.
 * Control ends with an authentication check followed by an eligibility check. The order matters:
 * everything is stored before the checks, so a Skipped or NotOnboarded result still leaves the
 * fetched data persisted.
 */
package io.renvanor.customer.feature.onboarding.common.domain

import io.renvanor.customer.common.onboarding.StoreCustomerDataUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerSyncResult
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase

class OnboardCustomerUseCase(
    private val customerRepository: CustomerRepository,
    private val storeCustomerDataUseCase: StoreCustomerDataUseCase,
    private val editAddressUseCase: SaveAddressUseCase,
) {

    suspend fun onboardCustomer(phoneNumber: String): OnboardCustomerResult {
        // A Fail result returns at once with its description, before anything is stored or any
        // address is saved.
        when (val onboardingData = customerRepository.fetchProfile(phoneNumber)) {
            is CustomerSyncResult.Fail -> return OnboardCustomerResult.Failure(
                errorDescription = onboardingData.errorDescription
            )
            is CustomerSyncResult.Success -> {
                // storing customerProfileData, authData and address
                storeCustomerDataUseCase.storeData(
                    customerData = onboardingData.customerProfileData,
                    authData = onboardingData.authData,
                    address = onboardingData.customerAddress
                )

                // Only one address source is used per call. A server address wins, and the local
                // address is read only when the server sent none.
                val serverAddress = onboardingData.customerAddress
                // if address was fetched from server, use this one
                if (serverAddress != null) {
                    // a fetched address that isn't confirmed yet gets confirmed
                    if (!serverAddress.isSelected) {
                        // An address that is already selected is not saved again, so saveAddress
                        // runs at most once per call.
                        editAddressUseCase.saveAddress(serverAddress.copy(isSelected = true))
                    }
                } else { // otherwise, try to fetch address locally
                    // When there is neither a server nor a local address, nothing is saved and the
                    // flow still continues to the checks.
                    customerRepository.getAddress()?.let { address ->
                        // the local address is always saved as confirmed, without its id
                        editAddressUseCase.saveAddress(address.copy(id = null, isSelected = true))
                    }
                }

                // A null result is treated like false, so both yield Skipped.
                if (customerRepository.isAuthenticated() != true) return OnboardCustomerResult.Skipped

                // Only customers who passed the authentication check reach this point, and the
                // boolean maps directly to Onboarded or NotOnboarded.
                val isOnboarded = customerRepository.isEligible(null)

                return if (isOnboarded) {
                    OnboardCustomerResult.Onboarded
                } else {
                    OnboardCustomerResult.NotOnboarded
                }

            }
        }
    }


    /**
     * These are the four outcomes of onboardCustomer: Failure comes only from the fetch, and
     * Skipped, NotOnboarded and Onboarded come from the two checks.
     */
    sealed class OnboardCustomerResult {
        object Skipped : OnboardCustomerResult()
        object NotOnboarded : OnboardCustomerResult()
        object Onboarded : OnboardCustomerResult()
        data class Failure(val errorDescription: String) : OnboardCustomerResult()
    }
}
