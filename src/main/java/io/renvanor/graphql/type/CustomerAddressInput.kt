/*
 * Carries an address as GraphQL input and nests CustomerAddressCountryInput for the country. Only
 * location and street have no default, so each construction must supply them. Every other field
 * defaults to Optional.Absent and is omitted unless it is set.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class CustomerAddressInput(
  val additionalInformation: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val country: Optional<CustomerAddressCountryInput?> = Optional.Absent,
  val dravirelCode: Optional<String?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val label: Optional<String?> = Optional.Absent,
  val location: GeoLocationInput,
  val postalCode: Optional<String?> = Optional.Absent,
  val selected: Optional<Boolean?> = Optional.Absent,
  val street: String,
)
