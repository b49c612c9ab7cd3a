/*
 * Converts the JSON data of the toggle-favorite-product mutation to its typed result and back. The
 * top adapter reads one nullable field. When that field holds an object, it goes to
 * ToggleFavoriteResultAdapter, which reads the single required isFavorite flag.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ToggleFavoriteProductMutation
import io.renvanor.graphql.ToggleFavoriteProductMutation.Data.ToggleFavoriteProduct

/**************************************************************************************************
 *                                  Mutation.ToggleFavoriteProduct                                *
 **************************************************************************************************/
object ToggleFavoriteProductDataAdapter : Adapter<ToggleFavoriteProductMutation.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ToggleFavoriteProductMutation.Data {
    // Stays null if the field is absent or JSON null; unlike the query adapters, the result allows
    // that and no !! is applied.
    var _toggleFavoriteProduct: ToggleFavoriteProduct? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() passes a JSON null through as null; otherwise obj() opens and closes the
        // object around ToggleFavoriteResultAdapter's reads.
        0 -> _toggleFavoriteProduct = ToggleFavoriteResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ToggleFavoriteProductMutation.Data(
      toggleFavoriteProduct = _toggleFavoriteProduct
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ToggleFavoriteProductMutation.Data,
  ) {
    writer.name("toggleFavoriteProduct")
    // A null result is written as JSON null under the field name.
    ToggleFavoriteResultAdapter.obj().nullable().toJson(
      writer,
      customScalarAdapters,
      value.toggleFavoriteProduct
    )
  }

  val RESPONSE_NAMES: List<String> = listOf("toggleFavoriteProduct")

  object ToggleFavoriteResultAdapter : Adapter<ToggleFavoriteProduct> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): ToggleFavoriteProduct {
      // isFavorite is required, so an object without it makes the !! at construction throw a
      // NullPointerException.
      var _isFavorite: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isFavorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ToggleFavoriteProduct(
        isFavorite = _isFavorite!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ToggleFavoriteProduct,
    ) {
      writer.name("isFavorite")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
    }

    val RESPONSE_NAMES: List<String> = listOf("isFavorite")
  }
}
