/*
 * Queries the ids of favourite products in one store. The storeId constructor value is written as
 * the only variable, matching the ID! declaration in OPERATION_DOCUMENT. The response is read
 * through adapter() into Data, following the selections that rootField() attaches to the query
 * root. Each returned item carries just its id.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.FavoriteProductsInStoreAdapter
import io.renvanor.graphql.selections.FavoriteProductIdsSelections
import io.renvanor.graphql.type.QueryType

data class FavoriteProductIdListQuery(
  val storeId: String,
) : Query<FavoriteProductIdListQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * An ID variable travels as a plain JSON string, so StringAdapter writes it, under the same key
   * as $storeId in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, this.storeId)
  }

  override fun adapter(): Adapter<Data> = FavoriteProductsInStoreAdapter.obj()

  override fun rootField(): CompiledField {
    val type = QueryType.type
    return CompiledField.Builder(
      "data",
      type,
    ).selections(FavoriteProductIdsSelections.__favoriteProductsFields).build()
  }

  /**
   * The list is nullable, so callers must handle null (no list returned) separately from an empty
   * list of favourites.
   */
  data class Data(
    val favoriteProductsInStore: List<FavoriteProductsInStore>?,
  ) : Query.Data {
    data class FavoriteProductsInStore(
      val id: String,
    )
  }

  companion object {
    val OPERATION_ID: String =
        "6d2be7e88d61bb5b25ee324f6e36f51d78450071857ac21a2f9f401cbccd9b55"

    val OPERATION_DOCUMENT: String =
        "query FavoriteProductIdListQuery(${'$'}storeId: ID!) { favoriteProductsInStore(storeId: ${'$'}storeId) { id } }"

    val OPERATION_NAME: String = "FavoriteProductIdListQuery"
  }
}
