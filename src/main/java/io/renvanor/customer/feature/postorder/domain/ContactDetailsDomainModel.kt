/*
 * Holds a contact's first, last and full name plus phone number, all nullable.
 */
package io.renvanor.customer.feature.postorder.domain

data class ContactDetailsDomainModel(
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val phoneNumber: String?
)
