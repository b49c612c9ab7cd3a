/*
 * Describes one GraphQL query to Apollo. document() holds the query text, and serializeVariables
 * writes location under the geoLocation variable. adapter() parses the response into
 * CategoriesQueryData, and rootField() gives the field tree for the same selection. The nested
 * data classes follow that selection: the store, then its location and its categories.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter
import io.renvanor.graphql.selections.ClosestProvisioningStoreSelections
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.LatLngAdapter

/**
 * Categories of the store nearest a location. ClosestProvisioningStoreAdapter reads and writes CategoriesQueryData.
 */
data class CategoriesQuery(
  val location: GeoLocationInput
) : Query<CategoriesQuery.CategoriesQueryData> {
  /**
   * obj() wraps the adapter in Apollo's ObjectAdapter, which opens and closes the JSON object
   * around it, so the wrapped adapter reads only the fields.
   */
  override fun adapter(): Adapter<CategoriesQueryData> = ClosestProvisioningStoreAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must equal $geoLocation in document().
    writer.name("geoLocation")
    // obj() supplies the braces of the input object, so the location is written as a nested JSON
    // object under the key.
    LatLngAdapter.obj().toJson(writer, customScalarAdapters, location)
  }

  /**
   * Rooted at the query type. The selections describe the same fields as document(), so changing
   * one without the other leaves the two out of step.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(ClosestProvisioningStoreSelections.closestProvisioningStoreSelections)
    .build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String = "b44287744aa4eac961324794952b60b174a53f28814b2fb02ab624a85491ab2e"

  /**
   * The \$ escapes stop Kotlin from reading $geoLocation as a string template, so the sent text
   * keeps the literal variable.
   */
  override fun document(): String =
      "query CategoriesQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStore(geoLocation: \$geoLocation) { location { latitude longitude } categories { id name imageUrl } } }"

  override fun name(): String = "CategoriesQuery"

  /**
   * closestProvisioningStore is non-null, so this class cannot represent a reply without a store.
   */
  data class CategoriesQueryData(
    val closestProvisioningStore: ClosestProvisioningStore
  ) : Query.Data {
    data class ClosestProvisioningStore(
      val location: StoreLocation,
      val categories: List<StoreCategory>
    ) {
      /**
       * Both coordinates are required Doubles.
       */
      data class StoreLocation(
        val latitude: Double,
        val longitude: Double
      )

      /**
       * imageUrl is a URL scalar read as Any.
       */
      data class StoreCategory(
        val id: String,
        val name: String,
        val imageUrl: Any
      )
    }
  }
}
