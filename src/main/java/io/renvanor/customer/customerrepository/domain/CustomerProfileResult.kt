/*
 * Result of a profile lookup: Idle carries nothing, and Success holds the loaded profile.
 */
package io.renvanor.customer.customerrepository.domain

import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData

sealed class CustomerProfileResult {
    object Idle : CustomerProfileResult()
    data class Success(val customerProfileData: CustomerProfileData) : CustomerProfileResult()
}
