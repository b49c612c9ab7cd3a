/*
 * Holds a customer address for the opening-hours feature. Only street and name are required; every
 * other field may be null.
 */
package io.renvanor.customer.feature.openinghours.domain

import io.renvanor.customer.customerrepository.domain.model.Coordinates

data class AddressDomainModel(
    val id: String?,
    val street: String,
    val zipCode: String?,
    val city: String?,
    val name: String,
    val dravirelCode: String?,
    val details: String?,
    val location: Coordinates?
)
