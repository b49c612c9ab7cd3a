package io.renvanor.customer.customerrepository.domain.model

import kotlinx.serialization.Serializable

/**
 * When name is absent, it takes the street value.
 */
@Serializable
data class CustomerAddress(
    val id: String? = null,
    val location: Location,
    val street: String,
    val city: String,
    val country: Country,
    val postalCode: String,
    val details: String? = null,
    val name: String = street,
    val dravirelCode: String? = null,

    val isSelected: Boolean = false,
    val isDeliverable: Boolean = true,
) {

    val coordinates: Coordinates get() = location

    fun addressLine(): String {
        // Street is left out, e.g. "10115 Berlin, Germany".
        return "$postalCode $city, ${country.name}"
    }

    // Complete when none of the required address parts is null or empty
    fun isComplete(): Boolean {
        return arrayOf<String?>(city, postalCode, street, country.name).let {
            // Only exact empty strings fail; a blank value such as " " still counts.
            !it.contains(null) && !it.contains("")
        }
    }

    @Serializable
    data class Country(
        val name: String,
        val iso: String,
    )
}

/** The checkout view model's name for the customer's address it checks. */
typealias CustomerPaymentDetails = CustomerAddress
