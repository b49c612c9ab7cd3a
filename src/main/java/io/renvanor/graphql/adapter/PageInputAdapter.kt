/*
 * Serializes PaginationInput and the filter fields of ProductRecommendationsQuery into JSON
 * request variables. PageInputAdapter only writes: fromJson never returns a value and instead
 * throws with the message Input type used in output position. Both writers emit only names and
 * values, so the caller must already have opened the enclosing object.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.ProductRecommendationsQuery
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.PaginationInput

public object PageInputAdapter : Adapter<PaginationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginationInput =
      throw androidx.compose.foundation.text.e.c(reader, "reader", customScalarAdapters,
      "customScalarAdapters", "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginationInput
  ) {
    // An absent page omits the page key entirely, while Present(null) writes an explicit null
    // through the nullable wrapper. The adapter for the NonNegativeInt scalar is looked up in
    // customScalarAdapters.
    when (val __page = value.page) {
      is Optional.Present -> {
        writer.name("page")
        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).nullable().present()
            .toJson(writer, customScalarAdapters, __page)
      }
      else -> {}
    }
    // Unlike page, size is written on every call.
    writer.name("size")
    customScalarAdapters.responseAdapterFor<Any>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.pageSize)
  }

  public fun writeRecommendationFilterFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductRecommendationsQuery
  ) {
    // Empty id lists are still written, as empty arrays, and are never omitted.
    writer.name("excludedProductIds")
    writer.beginArray()
    for (item in value.excludedProductIds) {
      StringAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
    writer.name("productIds")
    writer.beginArray()
    for (item in value.productIds) {
      StringAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    writer.name("recommendationType")
    // Writes the enum's value property directly through the writer rather than through an adapter.
    writer.value(value.recommendationType.value)
  }
}
