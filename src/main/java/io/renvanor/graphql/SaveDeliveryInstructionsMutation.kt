/*
 * Describes the SaveDeliveryInstructions GraphQL mutation, which sends one
 * SaveDeliveryInstructionsRequestInput and reads back the stored instructions. serializeVariables
 * writes the input through DeliveryInputAdapter under "deliveryInstructions", the variable name
 * the document declares. SaveDeliveryInstructionsAdapter turns the reply into Data, whose fields
 * match the DeliveryInstructionsFragment selection in the document.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.SaveDeliveryInstructionsAdapter
import io.renvanor.graphql.selections.DeliveryInstructionsSelections
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.SaveDeliveryInstructionsRequestInput
import io.renvanor.graphql.type.adapter.DeliveryInputAdapter

data class SaveDeliveryInstructionsMutation(
  val deliveryInstructions: SaveDeliveryInstructionsRequestInput,
) : io.renvanor.graphql.type.Mutation<SaveDeliveryInstructionsMutation.Data> {
  override fun adapter(): Adapter<Data> = SaveDeliveryInstructionsAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must equal the $deliveryInstructions variable in document, because values are bound
    // to variables by name and the variable is declared non-null with "!".
    writer.name("deliveryInstructions")
    DeliveryInputAdapter.obj().toJson(writer, customScalarAdapters, deliveryInstructions)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Mutation.type
  ).selections(
      DeliveryInstructionsSelections.saveDeliveryInstructionsFields
  ).build()

  override fun id(): String =
      "6696b6980d943e652e9d0b52c79f53f87abbe8463106853fd9234d0ada9ca41c"

  override fun document(): String =
      "mutation SaveDeliveryInstructions(\$deliveryInstructions: SaveDeliveryInstructionsRequestInput!) { saveDeliveryInstructions(deliveryInstructions: \$deliveryInstructions) { __typename ...DeliveryInstructionsFragment } }  fragment DeliveryInstructionsFragment on DeliveryInstructionsResponse { callWhenArrive dontRingBell leaveAtDoor note unavailableInstructions { leaveAtDoor } }"

  override fun name(): String = "SaveDeliveryInstructions"

  data class Data(val saveDeliveryInstructions: SaveDeliveryInstructions) : io.renvanor.graphql.type.Mutation.Data {
    /**
     * Every field is declared non-null, so callWhenArrive, dontRingBell, leaveAtDoor and note
     * always hold a value in a parsed result.
     */
    data class SaveDeliveryInstructions(
        val __typename: String,
        val callWhenArrive: Boolean,
        val dontRingBell: Boolean,
        val leaveAtDoor: Boolean,
        val note: String,
        val unavailableInstructions: UnavailableInstructions,
    ) {
      /**
       * Carries its own leaveAtDoor flag, read from the unavailableInstructions field of the
       * reply, so it can differ from the top-level leaveAtDoor.
       */
      data class UnavailableInstructions(val leaveAtDoor: Boolean)
    }
  }
}
