/*
 * Parses and writes the delivery-areas query result as three nested levels. Data holds a
 * deliveryAreas object, that object holds an availableDeliveryAreas array, and each array element
 * is an area with lat, lon, label and city. DeliveryAreasAdapter delegates to
 * AvailableDeliveryAreasAdapter, which loops over the array and passes each element to
 * DeliveryAreaAdapter. The inner adapters handle only field names and values; ObjectAdapter adds
 * the surrounding braces when reading and explicit beginObject and endObject calls add them when
 * writing. Every field at every level is required, so a missing one makes fromJson throw at its
 * final !! step.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.GetAllDeliveryAreasQuery

public object DeliveryAreasAdapter : Adapter<GetAllDeliveryAreasQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("deliveryAreas")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAllDeliveryAreasQuery.Data {
    var deliveryAreas:
        GetAllDeliveryAreasQuery.Data.DeliveryAreas? =
        null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ObjectAdapter consumes the opening and closing braces around the call into
        // AvailableDeliveryAreasAdapter, which reads only the fields inside.
        0 -> deliveryAreas =
            ObjectAdapter(AvailableDeliveryAreasAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetAllDeliveryAreasQuery.Data(
      deliveryAreas = deliveryAreas!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAllDeliveryAreasQuery.Data
  ) {
    writer.name("deliveryAreas")
    // Brackets the nested fields by hand, mirroring what ObjectAdapter does on the read side.
    writer.beginObject()
    AvailableDeliveryAreasAdapter.toJson(writer, customScalarAdapters, value.deliveryAreas)
    writer.endObject()
  }

  public object AvailableDeliveryAreasAdapter : Adapter<GetAllDeliveryAreasQuery.Data.DeliveryAreas> {
    public val RESPONSE_NAMES: List<String> = listOf("availableDeliveryAreas")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllDeliveryAreasQuery.Data.DeliveryAreas {
      var availableDeliveryAreas:
          List<GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea>? =
          null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // Built once per array and reused for every element.
            val itemAdapter = ObjectAdapter(DeliveryAreaAdapter, false)
            reader.beginArray()
            val list = ArrayList<GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea>()
            // hasNext turns false at the closing bracket, so an empty array produces an empty
            // list, which is accepted; only a missing field fails the !! below.
            while (reader.hasNext()) {
              list.add(itemAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            availableDeliveryAreas = list
          }
          else -> break
        }
      }
      return GetAllDeliveryAreasQuery.Data.DeliveryAreas(
        availableDeliveryAreas = availableDeliveryAreas!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllDeliveryAreasQuery.Data.DeliveryAreas
    ) {
      writer.name("availableDeliveryAreas")
      writer.beginArray()
      for (item in value.availableDeliveryAreas) {
        // DeliveryAreaAdapter.toJson writes only the four fields, so each element needs its own
        // object braces here.
        writer.beginObject()
        DeliveryAreaAdapter.toJson(writer, customScalarAdapters, item)
        writer.endObject()
      }
      writer.endArray()
    }

    public object DeliveryAreaAdapter : Adapter<GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea> {
      /**
       * Order matters: the index from selectName maps 0 to lat, 1 to lon, 2 to label and 3 to city
       * in the when below, so reordering this list requires renumbering those branches.
       */
      public val RESPONSE_NAMES: List<String> = listOf("lat", "lon", "label", "city")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea {
        var lat: Double? = null
        var lon: Double? = null
        var label: String? = null
        var city: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // If a name repeats within one object, the later value replaces the earlier one.
            0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
            2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // All four values are required. An object with lat 1.5, lon 2.0 and a label but no city
        // fails here with NullPointerException.
        return GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea(
          lat = lat!!,
          lon = lon!!,
          label = label!!,
          city = city!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAllDeliveryAreasQuery.Data.DeliveryAreas.AvailableDeliveryArea
      ) {
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lon")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
      }
    }
  }
}
