/*
 * Holds the optional fields of an address country as GraphQL input. Every field defaults to
 * Optional.Absent, which Apollo leaves out of the request, unlike an explicit null.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class CustomerAddressCountryInput(
  val countryCode: Optional<Int?> = Optional.Absent,
  val iso: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val timezone: Optional<String?> = Optional.Absent,
)
