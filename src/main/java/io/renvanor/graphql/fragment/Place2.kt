/*
 * Describes a place whose street, city, postal code, country and id are non-null. Region, contact,
 * geo position, phone and verification flag are optional.
 */
package io.renvanor.graphql.fragment

interface Place2 {
  val street: String

  val city: String

  val postalCode: String

  val country: String

  val regionCode: String?

  val contact: PlaceContact?

  val geo: GeoPosition?

  val phone: String?

  val id: String

  val isVerified: Boolean?

  interface GeoPosition {
    val latitude: Double

    val longitude: Double
  }

  interface PlaceContact {
    val email: String?

    val name: String
  }
}
