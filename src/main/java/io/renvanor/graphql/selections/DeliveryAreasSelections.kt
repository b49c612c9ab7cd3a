/*
 * Builds the selections for the deliveryAreas query in three nested levels. The root field takes
 * the deliveryAreasInput variable and returns a non-null payload. The payload's only selected
 * field is availableDeliveryAreas, and each area in it is read with the four leaf fields of
 * baseSelections. Each level is assigned before the level that nests it, and reversing that order
 * would not compile.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.type.DeliveryAreaType
import io.renvanor.graphql.type.DeliveryAreasPayloadType
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.StringType

internal object DeliveryAreasSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  public val rootSelections: List<CompiledSelection>

  init {
    // Each area carries lat and lon as non-null floats plus non-null label and city strings, so an
    // area lacking any of the four does not fit this shape.
    baseSelections =
        listOf(
            CompiledField.Builder(
                name = "lat",
                type =
                    CompiledNotNullType(
                        ofType = FloatType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "lon",
                type =
                    CompiledNotNullType(
                        ofType = FloatType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "label",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "city",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
        )

    // Both the list and its items are non-null, so having no areas can only be expressed as an
    // empty list. For example, three areas in a response yield three objects, each read with
    // baseSelections.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "availableDeliveryAreas",
                type =
                    CompiledNotNullType(
                        ofType = CompiledListType(
                            ofType =
                                CompiledNotNullType(
                                    ofType = DeliveryAreaType.type,
                                ),
                        ),
                    ),
            ).selections(baseSelections)
                .build()
        )

    // The whole input is passed as the single deliveryAreasInput variable, not as one argument per
    // value, and it is resolved by name when the query runs.
    rootSelections =
        listOf(
            CompiledField.Builder(
                name = "deliveryAreas",
                type =
                    CompiledNotNullType(
                        ofType = DeliveryAreasPayloadType.type,
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "deliveryAreasInput",
                        value = CompiledVariable("deliveryAreasInput"),
                    )
                )
            ).selections(fieldSelections)
                .build()
        )
  }
}
