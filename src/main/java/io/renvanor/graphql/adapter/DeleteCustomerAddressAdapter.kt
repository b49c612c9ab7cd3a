/*
 * Converts the deleteCustomerAddress mutation data between JSON and Kotlin objects, in both
 * directions. The outer adapter reads only the deleteCustomerAddress key and passes its object to
 * the nested status adapter through obj(), which opens and closes the object's braces around the
 * nested read or write. Each reader fills a local variable from the index that selectName returns
 * into its own RESPONSE_NAMES list. The result is built only after the loop ends.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.DeleteCustomerAddressMutation

object DeleteCustomerAddressAdapter :
    Adapter<DeleteCustomerAddressMutation.Data> {
  object DeleteAddressStatusAdapter :
      Adapter<DeleteCustomerAddressMutation.Data.DeleteCustomerAddress> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteCustomerAddressMutation.Data.DeleteCustomerAddress {
      var status: String? = null
      while (true) {
        // Index 0 is "status", and any other result ends the loop. A repeated key overwrites the
        // value read earlier.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "status" never appeared, the !! throws NullPointerException, so a response without it
      // cannot be read.
      return DeleteCustomerAddressMutation.Data.DeleteCustomerAddress(
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteCustomerAddressMutation.Data.DeleteCustomerAddress
    ) {
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  val RESPONSE_NAMES: List<String> = listOf("deleteCustomerAddress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteCustomerAddressMutation.Data {
    var deleteCustomerAddress: DeleteCustomerAddressMutation.Data.DeleteCustomerAddress? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() enters the nested JSON object before the status adapter reads it and leaves it
        // afterwards, because the status adapter starts reading names directly.
        0 -> deleteCustomerAddress =
            DeleteAddressStatusAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing deleteCustomerAddress key also fails here at the !!.
    return DeleteCustomerAddressMutation.Data(
      deleteCustomerAddress = deleteCustomerAddress!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteCustomerAddressMutation.Data
  ) {
    writer.name("deleteCustomerAddress")
    DeleteAddressStatusAdapter.obj().toJson(writer, customScalarAdapters, value.deleteCustomerAddress)
  }
}
