/*
 * A latitude and longitude pair as non-null doubles.
 */
package io.renvanor.graphql.fragment

interface CoordinatesFragment {
  val latitude: Double
  val longitude: Double
}
