/*
 * Describes the toggleFavoriteProduct GraphQL mutation. One input object is written as the \$input
 * variable, the server is asked only for isFavorite, and ToggleFavoriteProductDataAdapter reads
 * that answer back into Data.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ToggleFavoriteProductDataAdapter
import io.renvanor.graphql.selections.FavoriteSelections
import io.renvanor.graphql.type.Mutation as MutationType
import io.renvanor.graphql.type.ToggleFavoriteProductInput
import io.renvanor.graphql.type.adapter.ProductIdInputAdapter

data class ToggleFavoriteProductMutation(
  val input: ToggleFavoriteProductInput
) : Mutation<ToggleFavoriteProductMutation.Data> {
  override fun adapter(): Adapter<Data> = ToggleFavoriteProductDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    // ProductIdInputAdapter writes the ToggleFavoriteProductInput under the key named above, which
    // must match \$input in document().
    ProductIdInputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
    .selections(FavoriteSelections.toggleFavoriteFields)
    .build()

  override fun id(): String = "c79387b464c82a1436bd68f8bc7ed5e1f5f0f28d977fc79718386a9b56ff2da8"

  override fun document(): String =
      "mutation toggleFavoriteProduct(\$input: ToggleFavoriteProductInput!) { toggleFavoriteProduct(input: \$input) { isFavorite } }"

  /**
   * Matches the lowercase operation name in document(), not the class name.
   */
  override fun name(): String = "toggleFavoriteProduct"

  data class Data(
    val toggleFavoriteProduct: ToggleFavoriteProduct?
  ) : Mutation.Data {
    data class ToggleFavoriteProduct(
      val isFavorite: Boolean
    )
  }
}
