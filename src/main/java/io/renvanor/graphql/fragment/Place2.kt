package io.renvanor.graphql.fragment

interface Place2 {
  val id: String?
  val dravirelCode: String?
  val label: String?
  val street: String
  val postalCode: String?
  val city: String?
  val country: PlaceContact?
  val location: GeoPosition
  val additionalInformation: String?
  val selected: Boolean?

  interface GeoPosition {
    val latitude: Double
    val longitude: Double
  }

  interface PlaceContact {
    val name: String?
    val iso: String?
  }
}
