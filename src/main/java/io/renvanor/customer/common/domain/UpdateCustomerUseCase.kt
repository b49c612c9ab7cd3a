/*
 * Saves a customer profile through the repository and turns the repository's result into an
 * outcome for the screen. After a successful save, the returned profile is written back with
 * updateProfile, and then the repository is asked for a list of missing fields. An empty list
 * gives Success; any entries give MissingFields. Each failure kind maps to one Error subtype, and
 * two of those subtypes carry a string resource id for their message. invoke only forwards to
 * updateCustomer, so both entry points behave the same.
 */
package io.renvanor.customer.common.domain

import com.dravirel.getgoodys.R
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.CustomerUpdateResult
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.customerrepository.domain.model.MissingField
import timber.log.Timber

class UpdateCustomerUseCase(
    private val customerRepository: CustomerRepository
) {

    suspend fun updateCustomer(customerProfileData: CustomerProfileData): UpdateCustomerResult {
        return when (val result = customerRepository.saveProfile(customerProfileData)) {
            is CustomerUpdateResult.Success -> {
                // The profile written back is the one the save returned, not the argument, so any
                // values the save changed are what get stored and handed back in Success.
                customerRepository.updateProfile(result.customerProfileData)
                val missingFields = customerRepository.getSavedAddresses()
                // Success is only reached when the list is empty; for example, one missing field
                // yields MissingFields holding that single entry instead.
                if (missingFields.isEmpty()) {
                    UpdateCustomerResult.Success(result.customerProfileData)
                } else {
                    Timber.d("missingFields = $missingFields")
                    UpdateCustomerResult.MissingFields(missingFields)
                }
            }
            is CustomerUpdateResult.Failure.Unauthorized -> {
                UpdateCustomerResult.Error.EmailError()
            }
            is CustomerUpdateResult.Failure.NoInternet -> {
                UpdateCustomerResult.Error.PhoneError()
            }
            is CustomerUpdateResult.Failure.ServerError -> UpdateCustomerResult.Error.NetworkError
            is CustomerUpdateResult.Failure.Unknown -> UpdateCustomerResult.Error.UnexpectedError
        }
    }

    /** The same update, as the phone verification screen calls it. */
    suspend operator fun invoke(updatedCustomerProfile: CustomerProfileData) = updateCustomer(updatedCustomerProfile)

    sealed class UpdateCustomerResult {
        data class Success(val customerProfileData: CustomerProfileData) : UpdateCustomerResult()
        data class MissingFields(val missingFields: List<MissingField>) : UpdateCustomerResult()
        sealed class Error : UpdateCustomerResult() {
            /**
             * The message is a string resource id with a default value, so callers building the
             * error need not pass one.
             */
            data class EmailError(val errorMessage: Int = R.string.signup_email_already_used_error) : Error()
            data class PhoneError(val errorMessage: Int = R.string.signup_phone_already_used_error) : Error()
            /**
             * NetworkError and UnexpectedError are singletons that carry no message.
             */
            object NetworkError : Error()
            object UnexpectedError : Error()
        }
    }
}
