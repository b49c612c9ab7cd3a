/*
 * Holds one search hit: a place id plus display name and country.
 */
package io.renvanor.customer.common.address.presentation.model

data class AddressSearchResult(val placeId: String, val name: String, val country: String)
