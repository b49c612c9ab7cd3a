/*
 * A saved customer address. Most fields are nullable, but street and location are required, and
 * selected may be null rather than false.
 */
package io.renvanor.graphql.fragment

interface CustomerAddress {
  val id: String?
  val dravirelCode: String?
  val label: String?
  val street: String
  val postalCode: String?
  val city: String?
  val country: Country?
  val location: Location
  val additionalInformation: String?
  val selected: Boolean?

  interface Country {
    val name: String?
    val iso: String?
  }

  interface Location {
    val latitude: Double
    val longitude: Double
  }
}
