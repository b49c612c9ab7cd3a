/*
 * Holds one customer address as plain data; only street and location are required, and every other
 * field, including the selection flag, may be null.
 */
package io.renvanor.customer.common.address.data.model

import io.renvanor.customer.customerrepository.domain.model.Coordinates

data class CustomerAddressDataModel(
    val id: String?,
    val location: Coordinates,
    val street: String,
    val city: String?,
    val countryName: String?,
    val countryIso: String?,
    val postalCode: String?,
    val additionalInformation: String?,
    val label: String?,
    val dravirelCode: String?,
    val isSelected: Boolean?
)
