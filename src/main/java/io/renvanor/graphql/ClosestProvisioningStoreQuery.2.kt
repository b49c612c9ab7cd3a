/*
 * Describes one GraphQL query that sends a single geoLocation input and reads back the closest
 * provisioning store with every field of StoreFragment. serializeVariables writes the input,
 * document() and id() identify the operation, and rootField() takes its selections from
 * ClosestStoreSelections. adapter() supplies ClosestProvisioningStoreAdapter6, which turns the
 * response into the nested Data classes below.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter6
import io.renvanor.graphql.selections.ClosestStoreSelections
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

data class ClosestProvisioningStoreQuery2(
  val geoLocation: GeoLocationInput
) : Query<ClosestProvisioningStoreQuery2.Data> {
  override fun adapter(): Adapter<Data> = ClosestProvisioningStoreAdapter6.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("geoLocation")
    // The key written just above must match the \$geoLocation variable declared in document();
    // LatLngAdapter then writes the GeoLocationInput value under that key.
    LatLngAdapter.obj().toJson(writer, customScalarAdapters, geoLocation)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(ClosestStoreSelections.closestStoreSelections)
    .build()

  /**
   * A fixed string that is not computed from document(), so editing the query text leaves it
   * unchanged.
   */
  override fun id(): String = "6aa179578f72f9bba9a6f475b745df26fb6147d14f99f9eb6411669e741607bd"

  /**
   * The \$ escape keeps Kotlin from reading \$geoLocation as a string template; the operation name
   * here matches name(), not the class name.
   */
  override fun document(): String =
      "query ClosestProvisioningStoreQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStore(geoLocation: \$geoLocation) { __typename ...StoreFragment } }  fragment StoreFragment on Store { id name currencyCode countryIso location { latitude longitude } openHours { closeTime dayOfWeek openTime } timeZone closed { status until } countryIso }"

  override fun name(): String = "ClosestProvisioningStoreQuery"

  data class Data(
    val closestProvisioningStore: ClosestProvisioningStore
  ) : Query.Data {
    /**
     * Only openHours and closed may be null; currencyCode and timeZone are typed Any, so readers
     * must cast them before use.
     */
    data class ClosestProvisioningStore(
      val __typename: String,
      val id: String,
      val name: String,
      val currencyCode: Any,
      val countryIso: String,
      val location: Location,
      val openHours: List<OpenHour>?,
      val timeZone: Any,
      val closed: Closed?
    ) {
      data class Location(
        val latitude: Double,
        val longitude: Double
      )

      data class OpenHour(
        val closeTime: String,
        val dayOfWeek: Int,
        val openTime: String
      )

      data class Closed(
        val status: StoreClosedStatus,
        val until: String?
      )
    }
  }
}
