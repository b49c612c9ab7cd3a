package io.renvanor.graphql.fragment

interface Place {
  val id: String?

  interface GeoPosition {
    val latitude: Double
    val longitude: Double
  }

  interface PlaceContact {
    val name: String?
    val email: String?
  }
}
