package io.renvanor.customer.database.model

/**
 * Only details and dravirelCode may be null; every other field is required.
 */
public data class CustomerAddressEntity(
    val id: String,
    val location: LocationEntity,
    val street: String,
    val city: String,
    val country: CountryEntity,
    val postalCode: String,
    val details: String?,
    val name: String,
    val dravirelCode: String?,
    val isSelected: Boolean,
    val isDeliverable: Boolean
)
