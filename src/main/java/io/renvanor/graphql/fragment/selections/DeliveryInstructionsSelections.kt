/*
 * Lists a set of delivery instructions, all non-null: three boolean flags, a note, and an object
 * of unavailable instructions.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UnavailableDeliveryInstructionsType

object DeliveryInstructionsSelections {

    /**
     * This is the child selection of unavailableInstructions. It reuses the name leaveAtDoor from
     * the top level, but it is a separate field on a different object, so the two values are read
     * independently.
     */
    val leaveAtDoorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("leaveAtDoor", BooleanType.type.notNull()).build()
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("callWhenArrive", BooleanType.type.notNull()).build(),
        CompiledField.Builder("dontRingBell", BooleanType.type.notNull()).build(),
        CompiledField.Builder("leaveAtDoor", BooleanType.type.notNull()).build(),
        CompiledField.Builder("note", StringType.type.notNull()).build(),
        CompiledField.Builder(
            "unavailableInstructions",
            UnavailableDeliveryInstructionsType.type.notNull()
        ).selections(leaveAtDoorSelections).build()
    )
}
