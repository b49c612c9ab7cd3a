/*
 * Reads and writes the updateCustomerLastLocation mutation data, which holds only a status string.
 * The outer adapter picks out "updateCustomerLastLocation" and hands its object, opened and closed
 * by obj(), to LastLocationStatusAdapter, which reads the single "status" field. Both layers force
 * their field with !!, so a response lacking either key throws NullPointerException.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.UpdateCustomerLastLocationMutation

object UpdateCustomerLastLocationAdapter :
    Adapter<UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData> {
  object LastLocationStatusAdapter :
      Adapter<UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData.UpdateCustomerLastLocation>
      {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData.UpdateCustomerLastLocation
        {
      var status: String? = null
      while (true) {
        // selectName gives 0 for "status", and any other result ends the loop. A repeated key
        // keeps the last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // status!! throws NullPointerException when "status" never appeared.
      return UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData.UpdateCustomerLastLocation(
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData.UpdateCustomerLastLocation
    ) {
      writer.name("status")
      // The status is written as a plain string under the same key that fromJson reads.
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  val RESPONSE_NAMES: List<String> = listOf("updateCustomerLastLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData {
    var updateCustomerLastLocation: UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData.UpdateCustomerLastLocation?
        = null
    while (true) {
      // This adapter reads names from an object its caller has already entered, because it never
      // calls beginObject itself.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateCustomerLastLocation =
            LastLocationStatusAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key was absent, the loop left the variable null and the !! throws.
    return UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData(
      updateCustomerLastLocation = updateCustomerLastLocation!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData
  ) {
    writer.name("updateCustomerLastLocation")
    // obj() writes the braces around the nested status field, which the nested toJson does not
    // write itself.
    LastLocationStatusAdapter.obj().toJson(writer, customScalarAdapters, value.updateCustomerLastLocation)
  }
}
