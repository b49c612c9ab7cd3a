/*
 * Holds a latitude and longitude pair, both non-null Double values.
 */
package io.renvanor.graphql.fragment

interface Coordinates {
  val latitude: Double
  val longitude: Double
}
