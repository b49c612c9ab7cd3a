package io.renvanor.customer.database.model

/**
 * Only details and dravirelCode may be null; every other field is required.
 */
public data class CustomerAddressEntity(
    @JvmField val id: String,
    @JvmField val location: LocationEntity,
    @JvmField val street: String,
    @JvmField val city: String,
    @JvmField val country: CountryEntity,
    @JvmField val postalCode: String,
    @JvmField val details: String?,
    @JvmField val name: String,
    @JvmField val dravirelCode: String?,
    @JvmField val isSelected: Boolean,
    @JvmField val isDeliverable: Boolean
)
