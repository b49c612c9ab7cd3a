/*
 * Describes a GraphQL query for the nearest store's status. serializeVariables writes
 * locationInput under the geoLocation variable. document() asks for the store's identity, time
 * zone, closed state, opening hours, promise time and two delivery-offer fields. adapter() reads
 * the reply into Data, whose nested classes mirror that selection, and rootField() carries the
 * same selection for Apollo.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ClosestProvisioningStoreDataAdapter
import io.renvanor.graphql.selections.ClosestStoreSelections2
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

/**
 * Status of the store nearest a location for a customer who is not logged in; the logged-in
 * counterpart is ClosestProvisioningStoreStatusForLoggedInUserQuery. ClosestProvisioningStoreDataAdapter
 * reads and writes Data.
 */
data class ClosestProvisioningStoreStatusQuery(
  val locationInput: GeoLocationInput
) : Query<ClosestProvisioningStoreStatusQuery.Data> {
  /**
   * obj() wraps ClosestProvisioningStoreDataAdapter in an ObjectAdapter that supplies the braces
   * of the data object, so the wrapped adapter reads fields only.
   */
  override fun adapter(): Adapter<Data> = ClosestProvisioningStoreDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must equal $geoLocation in document().
    writer.name("geoLocation")
    // obj() writes the input as a nested JSON object. The property is called locationInput, but
    // the JSON key stays geoLocation.
    LatLngAdapter.obj().toJson(writer, customScalarAdapters, locationInput)
  }

  /**
   * Rooted at the query type. ClosestStoreSelections2.closestStoreQueryFields has to list the same
   * fields as document(); editing only one of them puts them out of step.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(ClosestStoreSelections2.closestStoreQueryFields)
    .build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String = "bf3956d25680fc3e4b4f8735d30484485099054f7d9b099556a4dd6fcf5ce05b"

  /**
   * Each field selected here has a property in Data. timeZone and promiseTime are held as Any, and
   * only charterEnabled and formattedDeliveryTime are selected from the delivery offers.
   */
  override fun document(): String =
      "query ClosestProvisioningStoreStatusQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStore(geoLocation: \$geoLocation) { id name timeZone closed { status until } openHours { closeTime dayOfWeek openTime } promiseTime storeDeliveryOffers { charterEnabled formattedDeliveryTime } } }"

  override fun name(): String = "ClosestProvisioningStoreStatusQuery"

  data class Data(
    val closestProvisioningStore: ClosestProvisioningStore
  ) : Query.Data {
    /**
     * closed, openHours and promiseTime may be null. storeDeliveryOffers is always present.
     */
    data class ClosestProvisioningStore(
      val id: String,
      val name: String,
      val timeZone: Any,
      val closed: StoreClosed?,
      val openHours: List<StoreOpenHour>?,
      val promiseTime: Any?,
      val storeDeliveryOffers: StoreDeliveryOffers
    ) {
      /**
       * status is a StoreClosedStatus value and is required once closed is present; until may be
       * null.
       */
      data class StoreClosed(
        val status: StoreClosedStatus,
        val until: String?
      )

      /**
       * dayOfWeek is an Int, and both times are kept as unparsed strings.
       */
      data class StoreOpenHour(
        val closeTime: String,
        val dayOfWeek: Int,
        val openTime: String
      )

      /**
       * charterEnabled is required and formattedDeliveryTime may be null. No offers list is
       * selected by this document.
       */
      data class StoreDeliveryOffers(
        val charterEnabled: Boolean,
        val formattedDeliveryTime: String?
      )
    }
  }
}
