/*
 * Describes the saveDeliveryInstructions field: it passes the deliveryInstructions variable as its
 * argument of the same name, and its non-null DeliveryInstructionsResponse is read as __typename
 * plus a fragment whose fields come from the fragment package's
 * DeliveryInstructionsSelections.selections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DeliveryInstructionsResponseType
import io.renvanor.graphql.type.StringType

object DeliveryInstructionsSelections {

    /**
     * The fragment applies only when __typename is DeliveryInstructionsResponse, because its type
     * condition list holds that single name. Declared before saveDeliveryInstructionsFields, which
     * reads it while initializing.
     */
    val deliveryInstructionsResponseSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "DeliveryInstructionsResponse",
            listOf("DeliveryInstructionsResponse")
        ).selections(io.renvanor.graphql.fragment.selections.DeliveryInstructionsSelections.selections).build()
    )

    val saveDeliveryInstructionsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "saveDeliveryInstructions",
            DeliveryInstructionsResponseType.type.notNull()
        ).arguments(
            listOf(CompiledArgument("deliveryInstructions", CompiledVariable("deliveryInstructions")))
        ).selections(deliveryInstructionsResponseSelections).build()
    )
}
