/*
 * Converts the refresh-token mutation's JSON result into RefreshTokenMutation.Data and back. The
 * outer adapter handles the exchangeRefreshToken field and hands its object to AuthTokenAdapter.
 * When reading, that object is wrapped in ObjectAdapter so its braces are consumed around it; when
 * writing, it sits inside explicit beginObject and endObject calls.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.RefreshTokenMutation

object ExchangeRefreshTokenAdapter : Adapter<RefreshTokenMutation.Data> {

  /**
   * Reads while selectName returns 0, so a repeated exchangeRefreshToken keeps the last object. A
   * missing one makes the !! below throw NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    RefreshTokenMutation.Data {
    var _exchangeRefreshToken: RefreshTokenMutation.Data.ExchangeRefreshToken? = null
    var index: Int = reader.selectName(RESPONSE_NAMES)
    while (index == 0) {
      _exchangeRefreshToken =
        ObjectAdapter<RefreshTokenMutation.Data.ExchangeRefreshToken>(ExchangeRefreshTokenAdapter.AuthTokenAdapter,
          false).fromJson(reader, customScalarAdapters)
      index = reader.selectName(RESPONSE_NAMES)
    }
    return RefreshTokenMutation.Data(_exchangeRefreshToken!!)
  }

  /**
   * The caller must have begun the enclosing object, since only the field name and its object are
   * written here.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefreshTokenMutation.Data,
  ) {
    writer.name("exchangeRefreshToken")
    writer.beginObject()
    ExchangeRefreshTokenAdapter.AuthTokenAdapter.toJson(writer, customScalarAdapters,
        value.exchangeRefreshToken)
    writer.endObject()
  }

  val RESPONSE_NAMES: List<String> = listOf("exchangeRefreshToken")

  object AuthTokenAdapter : Adapter<RefreshTokenMutation.Data.ExchangeRefreshToken> {

    // __typename, accessToken and refreshToken are all required strings. JSON key order does not
    // matter because each is matched by its index in RESPONSE_NAMES, and if any one is missing, !!
    // throws.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefreshTokenMutation.Data.ExchangeRefreshToken {
      var _typename: String? = null
      var _accessToken: String? = null
      var _refreshToken: String? = null
      var index: Int = reader.selectName(RESPONSE_NAMES)
      while (index != -1) {
        when(index) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _refreshToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }

        index = reader.selectName(RESPONSE_NAMES)
      }
      return RefreshTokenMutation.Data.ExchangeRefreshToken(_typename!!, _accessToken!!,
        _refreshToken!!)
    }

    // Writes the three strings without braces in the fixed order __typename, accessToken,
    // refreshToken; the parent adapter supplies the braces.
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RefreshTokenMutation.Data.ExchangeRefreshToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("accessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    }

    // Indices 0 to 2 map to the when branches in fromJson, so the order of this list must not
    // change.
    val RESPONSE_NAMES: List<String> = listOf("__typename", "accessToken", "refreshToken")
  }
}
