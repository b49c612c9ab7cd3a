/*
 * Holds a customer profile keyed by id; every other field is nullable and may be absent.
 */
package io.renvanor.customer.customerrepository.domain.model

data class CustomerProfileData(
    val customerId: String,
    val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isSubscribeAccepted: Boolean?,
    val areSurveysAccepted: Boolean?,
)
