/*
 * Saves the data collected during onboarding by running a fixed sequence of suspend calls: it
 * updates the profile, stores the auth data, stores the address as the default if one is given,
 * updates segment details, and finally invokes the completion use case. The calls run one after
 * another, so if one throws, none of the later steps run.
 */
package io.renvanor.customer.common.onboarding

import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.network.auth.AuthData
import io.renvanor.network.auth.AuthTokenStore

class StoreCustomerDataUseCase(
    private val authRepository: AuthTokenStore,
    private val customerRepository: CustomerRepository,
    private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
    private val addressUseCase: UpdateDefaultAddressUseCase,
    private val onboardingCompletion: PersistFcmTokenUseCase
) {

    suspend fun storeData(
        customerData: CustomerProfileData,
        authData: AuthData,
        address: CustomerAddress?
    ) {
        customerRepository.updateProfile(customerData)
        authRepository.storeAuthData(authData)
        // A null address skips storing a default address, but the segment update below still runs
        // and receives the null.
        if (address != null) {
            addressUseCase.store(address)
        }
        updateSegmentDetailsUseCase.update(customerData, address)
        // This runs last, so it is reached only after every earlier step has returned without
        // throwing.
        onboardingCompletion()
    }
}
