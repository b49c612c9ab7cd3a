/*
 * Describes the deliveryAvailability field, which takes the input variable and returns a non-null
 * payload whose only selected field is the non-null Boolean available.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.DeliveryAvailabilityPayloadType

object DeliveryAvailabilitySelections {

    val availableFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("available", BooleanType.type.notNull()).build()
    )

    /**
     * Uses availableFields, so that list must be declared above this one; object vals initialize
     * in order, and a list declared later would still be null here.
     */
    val deliveryAvailabilityFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "deliveryAvailability",
            DeliveryAvailabilityPayloadType.type.notNull()
        ).arguments(
            listOf(CompiledArgument("input", CompiledVariable("input")))
        ).selections(availableFields).build()
    )
}
