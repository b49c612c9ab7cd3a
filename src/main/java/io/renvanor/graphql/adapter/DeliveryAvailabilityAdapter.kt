/*
 * Converts the JSON response of CheckDeliveryAvailabilityQuery to and from its Kotlin data
 * classes, one level per adapter object. DeliveryAvailabilityAdapter reads the top-level
 * deliveryAvailability field and hands the nested object to AvailabilityAdapter, which reads the
 * available Boolean. toJson follows the same path outward-in, writing each name before its value.
 * Both fields are required, so a response missing either one fails at a null assertion instead of
 * producing a partial result.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.facebook.internal.security.b
import io.renvanor.graphql.CheckDeliveryAvailabilityQuery

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
object DeliveryAvailabilityAdapter : Adapter<CheckDeliveryAvailabilityQuery.Data> {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson.
   */
  val RESPONSE_NAMES: List<String> = b.M(
        "deliveryAvailability"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckDeliveryAvailabilityQuery.Data {
    var deliveryAvailability: CheckDeliveryAvailabilityQuery.Data.DeliveryAvailability? = null
    // The loop keeps consuming names until selectName gives anything other than a listed index,
    // which includes reaching the end of the object. A repeated field simply overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deliveryAvailability = ObjectAdapter(AvailabilityAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If deliveryAvailability never appeared, the !! throws NullPointerException here.
    return CheckDeliveryAvailabilityQuery.Data(
      deliveryAvailability = deliveryAvailability!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckDeliveryAvailabilityQuery.Data
  ) {
    // Only the name/value pair is written, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("deliveryAvailability")
    ObjectAdapter(AvailabilityAdapter, false).toJson(writer, customScalarAdapters, value.deliveryAvailability)
  }

  object AvailabilityAdapter : Adapter<CheckDeliveryAvailabilityQuery.Data.DeliveryAvailability> {
    val RESPONSE_NAMES: List<String> = b.M(
          "available"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckDeliveryAvailabilityQuery.Data.DeliveryAvailability {
      var available: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> available = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckDeliveryAvailabilityQuery.Data.DeliveryAvailability(
        available = available!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckDeliveryAvailabilityQuery.Data.DeliveryAvailability
    ) {
      writer.name("available")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
    }
  }
}
