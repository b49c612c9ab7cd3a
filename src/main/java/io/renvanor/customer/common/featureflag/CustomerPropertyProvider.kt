package io.renvanor.customer.common.featureflag

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.featureflags.optimizely.PropertyProvider

/**
 * Flags are evaluated for the signed-in customer: the user id is the stored profile's customer
 * id, empty when nobody is signed in; no further attributes are sent.
 */
class CustomerPropertyProvider(private val customerRepository: CustomerRepository) : PropertyProvider {
    override suspend fun refresh() = Unit

    override fun getAttributes(): MutableMap<String, String> = mutableMapOf()

    override fun getUserId(): String = customerRepository.getProfileData()?.customerId ?: ""
}
