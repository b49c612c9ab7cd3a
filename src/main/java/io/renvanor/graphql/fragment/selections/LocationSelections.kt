/*
 * Defines Apollo field selections for a location. coordinateSelections picks non-null latitude and
 * longitude, and addressSelections nests that list under the optional location field. An object's
 * properties initialize top to bottom, so coordinateSelections must stay declared before
 * addressSelections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.GeoLocationType
import io.renvanor.graphql.type.StringType

object LocationSelections {
  public val coordinateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("latitude", FloatType.type.notNull()).build(),
    CompiledField.Builder("longitude", FloatType.type.notNull()).build(),
  )

  /**
   * Only street is non-null here. location, postalCode, city and additionalInformation may all
   * come back null.
   */
  public val addressSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("street", StringType.type.notNull()).build(),
    CompiledField.Builder("location", GeoLocationType.type).selections(coordinateSelections).build(),
    CompiledField.Builder("postalCode", StringType.type).build(),
    CompiledField.Builder("city", StringType.type).build(),
    CompiledField.Builder("additionalInformation", StringType.type).build(),
  )
}
