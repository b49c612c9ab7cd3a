/*
 * Reads and writes the billing-info query result. UserBillingInfoAdapter handles the
 * userBillingInfo field of GetBillingInfoQuery.Data and delegates its object to
 * CompanyBillingInfoAdapter, which handles __typename, companyAddress and taxNumber. When reading,
 * the inner adapter is wrapped in ObjectAdapter so that it consumes the object braces. When
 * writing, the braces are added explicitly around the inner toJson call. userBillingInfo and
 * __typename are required, while the address and tax number may be null or missing.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.GetBillingInfoQuery

public object UserBillingInfoAdapter : Adapter<GetBillingInfoQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("userBillingInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetBillingInfoQuery.Data {
    // Stays null if userBillingInfo is absent, which makes the !! below throw
    // NullPointerException.
    var userBillingInfo: GetBillingInfoQuery.Data.UserBillingInfo? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userBillingInfo =
            ObjectAdapter(CompanyBillingInfoAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetBillingInfoQuery.Data(
      userBillingInfo = userBillingInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetBillingInfoQuery.Data
  ) {
    writer.name("userBillingInfo")
    writer.beginObject()
    CompanyBillingInfoAdapter.toJson(writer, customScalarAdapters,
        value.userBillingInfo)
    writer.endObject()
  }

  public object CompanyBillingInfoAdapter : Adapter<GetBillingInfoQuery.Data.UserBillingInfo> {
    /**
     * Indices match the when branches: 0 is __typename, 1 is companyAddress and 2 is taxNumber.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "companyAddress", "taxNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBillingInfoQuery.Data.UserBillingInfo {
      var typename: String? = null
      var companyAddress: String? = null
      var taxNumber: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses the non-nullable StringAdapter and is forced with !! below, so a
          // response that lacks it fails.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> companyAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> taxNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with only __typename yields an object whose companyAddress and taxNumber are
      // both null.
      return GetBillingInfoQuery.Data.UserBillingInfo(
        __typename = typename!!,
        companyAddress = companyAddress,
        taxNumber = taxNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBillingInfoQuery.Data.UserBillingInfo
    ) {
      // Writes all three keys on every call, emitting JSON null for a missing address or tax
      // number.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("companyAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyAddress)
      writer.name("taxNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxNumber)
    }
  }
}
