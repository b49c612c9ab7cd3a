package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.RiderLocationForOrderAdapter
import io.renvanor.graphql.selections.RiderLocationSelections
import io.renvanor.graphql.type.QueryType
import java.time.Instant

data class RiderLocationQuery(
  val orderId: String,
) : Query<RiderLocationQuery.Data> {
  /**
   * Operation id for persisted queries; it must change whenever document() does.
   */
  override fun id(): String = "93a3ad4eb75306ace7f4937247ae1836a6cafbd0c0f5377a29314b186ce4f13c"

  override fun document(): String =
      "query RiderLocation(${'$'}orderId: ID!) { riderLocationForOrder(orderId: ${'$'}orderId) { coordinates { latitude longitude } updatedOn } }"

  /**
   * This is not the class name: it must equal the operation name "RiderLocation" declared in
   * document().
   */
  override fun name(): String = "RiderLocation"

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = RiderLocationForOrderAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, orderId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(selections = RiderLocationSelections.riderLocationForOrderSelections)
  .build()

  /**
   * riderLocationForOrder may be null. When it is present, coordinates and updatedOn are both
   * non-null, so callers need only one null check.
   */
  data class Data(
    /**
     * Information about the assigned Rider's location related to an order such as the rider's
     * coordinates and when these coordinates were last updated.
     *
     */
    val riderLocationForOrder: RiderLocationForOrder?,
  ) : Query.Data {
    /**
     * Information about the assigned Rider's location related to an order such as the rider's
     * coordinates and when these coordinates were last updated.
     *
     */
    data class RiderLocationForOrder(
      val coordinates: Coordinates,
      val updatedOn: Instant,
    ) {
      /**
       * Location coordinates of the assigned Rider for an order.
       *
       */
      data class Coordinates(
        /**
         * Latitude at which assigned Rider was last located.
         *
         */
        val latitude: Double,
        /**
         * Longitude at which assigned Rider was last located.
         *
         */
        val longitude: Double,
      )
    }
  }
}
