/*
 * Describes one GraphQL mutation that sends an AddProfilePromoCodeInput and reads back a list of
 * translatedErrors. The client takes the operation text and identifier from document() and id(),
 * writes the variables through serializeVariables, and parses the reply into Data with the adapter
 * from adapter(). rootField() gives the selection tree for that reply.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.AddProfilePromoCodeAdapter
import io.renvanor.graphql.selections.AddProfilePromoCodeSelections
import io.renvanor.graphql.type.AddProfilePromoCodeInput
import io.renvanor.graphql.type.Mutation as MutationType
import io.renvanor.graphql.type.adapter.PromoInputAdapter

data class AddProfilePromoCodeMutation(
  val input: AddProfilePromoCodeInput,
) : Mutation<AddProfilePromoCodeMutation.Data> {
  override fun adapter(): Adapter<Data> = AddProfilePromoCodeAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The key must equal the $addProfilePromoCode variable declared in document(), or the input
    // does not bind to it.
    writer.name("addProfilePromoCode")
    PromoInputAdapter.obj().toJson(writer, customScalarAdapters,    input)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  ).selections(AddProfilePromoCodeSelections.fieldSelections)
    .build()

  override fun id(): String =
      "63d8f6548bda178102851fc7cfb0571eafe433e44b907f193ad9181ea612addb"

  override fun toString(): String = "AddProfilePromoCodeMutation(addProfilePromoCode=$input)"

  override fun document(): String =
      "mutation AddProfilePromoCode(${'$'}addProfilePromoCode: AddProfilePromoCodeInput!) { addProfilePromoCode(addProfilePromoCode: ${'$'}addProfilePromoCode) { translatedErrors } }"

  override fun name(): String = "AddProfilePromoCode"

  data class Data(
    val addProfilePromoCode: AddProfilePromoCode,
  ) : Mutation.Data {
    /**
     * translatedErrors is typed as a non-null list, so a reply with no errors is expected to carry
     * an empty list rather than null.
     */
    data class AddProfilePromoCode(
      val translatedErrors: List<String>,
    )
  }
}
