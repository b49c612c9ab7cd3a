/*
 * Maps the customer query result between JSON and GetCustomerQuery.Data, which is imported under
 * the alias GetCustomerQueryData. GetCustomerAdapter reads the getCustomer field and passes its
 * object to CustomerAdapter, which reads nine profile fields. Only userUid is required. The other
 * eight go through nullable adapters and stay null whether the response sends an explicit null or
 * omits them. Writing mirrors reading: the outer adapter opens and closes the getCustomer object,
 * and the inner adapter emits all nine fields in a fixed order.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.GetCustomerQuery.Data as GetCustomerQueryData

public object GetCustomerAdapter : Adapter<GetCustomerQueryData> {
  public val RESPONSE_NAMES: List<String> = listOf("getCustomer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerQueryData {
    // Remains null if getCustomer is absent, in which case the !! below throws
    // NullPointerException.
    var getCustomer: GetCustomerQueryData.GetCustomer? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> getCustomer =
            ObjectAdapter(CustomerAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetCustomerQueryData(
      getCustomer = getCustomer!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerQueryData
  ) {
    writer.name("getCustomer")
    // The Data object itself is not opened here; the caller must already be inside it.
    writer.beginObject()
    CustomerAdapter.toJson(writer, customScalarAdapters, value.getCustomer)
    writer.endObject()
  }

  public object CustomerAdapter : Adapter<GetCustomerQueryData.GetCustomer> {
    /**
     * Positions in this list are the branch numbers in fromJson, so inserting or reordering a name
     * requires renumbering those branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("email", "firstName", "isReferralBlocked",
        "isSubscribe", "isSurvey", "lastName", "name", "phoneNumber", "userUid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCustomerQueryData.GetCustomer {
      var email: String? = null
      var firstName: String? = null
      // The three Boolean flags can each be true, false, or null when absent or sent as null.
      var isReferralBlocked: Boolean? = null
      var isSubscribe: Boolean? = null
      var isSurvey: Boolean? = null
      var lastName: String? = null
      var name: String? = null
      var phoneNumber: String? = null
      var userUid: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isReferralBlocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isSubscribe = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isSurvey = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the branches above, this one uses the non-nullable StringAdapter, and userUid
          // is also forced with !! below, so a customer cannot be built without a userUid.
          8 -> userUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCustomerQueryData.GetCustomer(
        email = email,
        firstName = firstName,
        isReferralBlocked = isReferralBlocked,
        isSubscribe = isSubscribe,
        isSurvey = isSurvey,
        lastName = lastName,
        name = name,
        phoneNumber = phoneNumber,
        userUid = userUid!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCustomerQueryData.GetCustomer
    ) {
      // Null properties are still written, as explicit JSON nulls, so every key appears in the
      // output even when its value is null.
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("isReferralBlocked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isReferralBlocked)
      writer.name("isSubscribe")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribe)
      writer.name("isSurvey")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSurvey)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("userUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.userUid)
    }
  }
}
