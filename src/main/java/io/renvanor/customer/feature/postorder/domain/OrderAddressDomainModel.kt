/*
 * Holds an order's address: a required street, plus optional coordinates, postal code, city and
 * additional info.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.customerrepository.domain.model.Coordinates

data class OrderAddressDomainModel(
    val street: String,
    val location: Coordinates?,
    val postalCode: String?,
    val city: String?,
    val additionalInfo: String?
)
