/*
 * Outcome of saving a profile: Success holds the saved data, and the nested sealed Failure lets
 * callers match all four failure causes together or one by one.
 */
package io.renvanor.customer.customerrepository.domain

import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData

sealed class CustomerUpdateResult {
    data class Success(val customerProfileData: CustomerProfileData) : CustomerUpdateResult()
    sealed class Failure : CustomerUpdateResult() {
        object NoInternet : Failure()
        object ServerError : Failure()
        object Unknown : Failure()
        object Unauthorized : Failure()
    }
}
