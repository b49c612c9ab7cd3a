/*
 * Reads and writes the updateCustomer mutation data: one object holding userUid, phoneNumber,
 * firstName, lastName, email, isSubscribe and isSurvey. The outer adapter reads only the
 * updateCustomer key and passes the nested object through obj() to CustomerDataAdapter. That
 * adapter fills local variables by the index selectName returns into RESPONSE_NAMES. Only userUid
 * must be present, and every other field may be null or missing. toJson writes every field in list
 * order, null ones included.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.UpdateCustomerMutation

object UpdateCustomerAdapter : Adapter<UpdateCustomerMutation.Data> {
  object CustomerDataAdapter : Adapter<UpdateCustomerMutation.Data.UpdateCustomer> {
    /**
     * Branch numbers in fromJson follow this order, so "email" is index 4 and "isSurvey" is 6.
     * Reordering the list without renumbering the branches would put values into the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("userUid", "phoneNumber", "firstName", "lastName",
        "email", "isSubscribe", "isSurvey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.Data.UpdateCustomer {
      var userUid: String? = null
      var phoneNumber: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var email: String? = null
      var isSubscribe: Boolean? = null
      var isSurvey: Boolean? = null
      // A key absent from the response leaves its variable null, and the loop stops at the first
      // index outside the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userUid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both flags use the nullable Boolean adapter, so a null stays null and is not turned
          // into false.
          5 -> isSubscribe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> isSurvey = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only userUid is forced with !!: a response without it throws NullPointerException, while
      // every other missing field becomes null in the result.
      return UpdateCustomerMutation.Data.UpdateCustomer(
        userUid = userUid!!,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        email = email,
        isSubscribe = isSubscribe,
        isSurvey = isSurvey
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerMutation.Data.UpdateCustomer
    ) {
      writer.name("userUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.userUid)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      // Null flags are written as JSON null, neither omitted nor written as false.
      writer.name("isSubscribe")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribe)
      writer.name("isSurvey")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSurvey)
    }
  }

  val RESPONSE_NAMES: List<String> = listOf("updateCustomer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomerMutation.Data {
    var updateCustomer: UpdateCustomerMutation.Data.UpdateCustomer? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() enters and leaves the nested object, because CustomerDataAdapter starts reading
        // names directly.
        0 -> updateCustomer =
            CustomerDataAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The updateCustomer object itself is required, so a missing key throws at the !!.
    return UpdateCustomerMutation.Data(
      updateCustomer = updateCustomer!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomerMutation.Data
  ) {
    writer.name("updateCustomer")
    CustomerDataAdapter.obj().toJson(writer, customScalarAdapters,
        value.updateCustomer)
  }
}
