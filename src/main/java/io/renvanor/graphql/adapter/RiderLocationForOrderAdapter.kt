/*
 * Maps the RiderLocationQuery response between JSON and Kotlin through three nested adapters. The
 * top level reads riderLocationForOrder, RiderLocationAdapter reads coordinates and an updatedOn
 * timestamp, and CoordinatesAdapter reads the two doubles. Unlike the inner fields,
 * riderLocationForOrder may be null, so a JSON null yields Data with a null location rather than
 * an error. updatedOn is converted by whatever adapter customScalarAdapters holds for
 * DateTimeType, so both directions depend on that registration.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.facebook.internal.security.b
import io.renvanor.graphql.RiderLocationQuery
import io.renvanor.graphql.type.DateTimeType
import java.time.Instant

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
object RiderLocationForOrderAdapter : Adapter<RiderLocationQuery.Data> {
  val RESPONSE_NAMES: List<String> = b.M(
        "riderLocationForOrder"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RiderLocationQuery.Data {
    var riderLocationForOrder: RiderLocationQuery.Data.RiderLocationForOrder? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null. Otherwise it lets ObjectAdapter open the nested
        // object, pass its contents to RiderLocationAdapter and close it.
        0 -> riderLocationForOrder = ObjectAdapter(RiderLocationAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing field leaves null, just as an explicit JSON null does.
    return RiderLocationQuery.Data(
      riderLocationForOrder = riderLocationForOrder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RiderLocationQuery.Data
  ) {
    writer.name("riderLocationForOrder")
    ObjectAdapter(RiderLocationAdapter, false).nullable().toJson(writer, customScalarAdapters, value.riderLocationForOrder)
  }

  object RiderLocationAdapter : Adapter<RiderLocationQuery.Data.RiderLocationForOrder> {
    /**
     * Index 0 is coordinates and 1 is updatedOn, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = b.N(
          "coordinates",
          "updatedOn"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RiderLocationQuery.Data.RiderLocationForOrder {
      var coordinates: RiderLocationQuery.Data.RiderLocationForOrder.Coordinates? = null
      var updatedOn: Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> coordinates = ObjectAdapter(CoordinatesAdapter, false).fromJson(reader, customScalarAdapters)
          // The Instant comes from the adapter registered for DateTimeType in
          // customScalarAdapters, not from a built-in adapter.
          1 -> updatedOn = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so whichever one is absent makes its !! throw
      // NullPointerException.
      return RiderLocationQuery.Data.RiderLocationForOrder(
        coordinates = coordinates!!,
        updatedOn = updatedOn!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RiderLocationQuery.Data.RiderLocationForOrder
    ) {
      writer.name("coordinates")
      ObjectAdapter(CoordinatesAdapter, false).toJson(writer, customScalarAdapters, value.coordinates)
      // Fields are always written in a fixed order, coordinates first, no matter what order they
      // were read in.
      writer.name("updatedOn")
      customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer, customScalarAdapters, value.updatedOn)
    }

    object CoordinatesAdapter : Adapter<RiderLocationQuery.Data.RiderLocationForOrder.Coordinates> {
      val RESPONSE_NAMES: List<String> = b.N(
            "latitude",
            "longitude"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          RiderLocationQuery.Data.RiderLocationForOrder.Coordinates {
        var latitude: Double? = null
        var longitude: Double? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // For example, {"latitude":52.5,"longitude":13.4} sets index 0 and then 1, returning
            // Coordinates(52.5, 13.4). Keys given in reverse order produce the same result,
            // because each one is matched by name.
            0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return RiderLocationQuery.Data.RiderLocationForOrder.Coordinates(
          latitude = latitude!!,
          longitude = longitude!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: RiderLocationQuery.Data.RiderLocationForOrder.Coordinates
      ) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      }
    }
  }
}
