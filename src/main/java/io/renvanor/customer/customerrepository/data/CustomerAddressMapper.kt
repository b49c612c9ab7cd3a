package io.renvanor.customer.customerrepository.data

import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.model.CustomerAddressEntity

/**
 * The stored address as the domain model; every field is carried over unchanged.
 */
fun CustomerAddressEntity.toCustomerAddress() = CustomerAddress(
    id = id,
    location = Coordinates(location.latitude, location.longitude),
    street = street,
    city = city,
    country = CustomerAddress.Country(country.name, country.iso),
    postalCode = postalCode,
    details = details,
    name = name,
    dravirelCode = dravirelCode,
    isSelected = isSelected,
    isDeliverable = isDeliverable,
)
