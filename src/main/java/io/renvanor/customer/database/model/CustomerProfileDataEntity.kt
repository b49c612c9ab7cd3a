/*
 * Customer profile row with the same columns as the CustomerProfileData table; only customerId is
 * required, and every other field may be null.
 */
package io.renvanor.customer.database.model

data class CustomerProfileDataEntity(
    val customerId: String,
    val phoneNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isSubscribeAccepted: Boolean?,
    val areSurveysAccepted: Boolean?,
)
