/*
 * Describes a GraphQL query that sends one geoLocation input and reads the closest provisioning
 * store for the user, with its hours, closed status, promise time and delivery offers. Variables
 * are written through LatLngAdapter, and rootField() takes its selections from
 * StoreSelections.closestStoreForUserFields. ClosestProvisioningStoreAdapter7 builds the Data tree
 * below from the response.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter7
import io.renvanor.graphql.selections.StoreSelections
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

data class ClosestProvisioningStoreStatusForLoggedInUserQuery(
  val geoLocation: GeoLocationInput
) : Query<ClosestProvisioningStoreStatusForLoggedInUserQuery.Data> {
  override fun adapter(): Adapter<Data> = ClosestProvisioningStoreAdapter7.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("geoLocation")
    // Writes the value under the key named just above, which must match \$geoLocation in
    // document().
    LatLngAdapter.obj().toJson(writer, customScalarAdapters, geoLocation)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(StoreSelections.closestStoreForUserFields)
    .build()

  override fun id(): String = "34f56e385cfdaf6f843b15621d0176e73dd0bd466786b3e285581a0694569a66"

  /**
   * The selection set is written inline, with no fragment and no __typename, and the Data classes
   * below mirror exactly these fields.
   */
  override fun document(): String =
      "query ClosestProvisioningStoreStatusForLoggedInUserQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStoreForUser(geoLocation: \$geoLocation) { id name timeZone closed { status until } openHours { closeTime dayOfWeek openTime } promiseTime storeDeliveryOffers { charterEnabled formattedDeliveryTime } } }"

  override fun name(): String = "ClosestProvisioningStoreStatusForLoggedInUserQuery"

  data class Data(
    val closestProvisioningStoreForUser: ClosestProvisioningStoreForUser
  ) : Query.Data {
    /**
     * closed, openHours and promiseTime may be null, but storeDeliveryOffers may not; timeZone and
     * promiseTime are typed Any, so readers must cast them.
     */
    data class ClosestProvisioningStoreForUser(
      val id: String,
      val name: String,
      val timeZone: Any,
      val closed: Closed?,
      val openHours: List<OpenHour>?,
      val promiseTime: Any?,
      val storeDeliveryOffers: StoreDeliveryOffers
    ) {
      data class Closed(
        val status: StoreClosedStatus,
        val until: String?
      )

      data class OpenHour(
        val closeTime: String,
        val dayOfWeek: Int,
        val openTime: String
      )

      /**
       * formattedDeliveryTime may be null whatever the value of charterEnabled.
       */
      data class StoreDeliveryOffers(
        val charterEnabled: Boolean,
        val formattedDeliveryTime: String?
      )
    }
  }
}
