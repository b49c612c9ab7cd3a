/*
 * Converts the persistFcmToken mutation response between JSON and PersistFcmTokenMutation.Data.
 * The outer adapter reads the "persistFcmToken" object and hands it to FcmResultAdapter, which
 * reads "fcmResult" as an enum string. toJson follows the same path in reverse. At both levels the
 * field is required, and a response without it throws at the final `!!`.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.PersistFcmTokenMutation
import io.renvanor.graphql.type.FcmResult

object PersistFcmTokenAdapter : Adapter<PersistFcmTokenMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "persistFcmToken"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PersistFcmTokenMutation.Data {
    var _persistFcmToken:
        PersistFcmTokenMutation.Data.PersistFcmToken? = null
    while (true) {
      // selectName gives the field's index in RESPONSE_NAMES. Index 0 stores the nested object,
      // and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _persistFcmToken = ObjectAdapter(FcmResultAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "persistFcmToken" never appeared, the variable is still null here, so `!!` throws
    // NullPointerException instead of building Data.
    return PersistFcmTokenMutation.Data(persistFcmToken = _persistFcmToken!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PersistFcmTokenMutation.Data
  ) {
    writer.name("persistFcmToken")
    // ObjectAdapter writes the JSON object's begin and end around the field that FcmResultAdapter
    // writes.
    ObjectAdapter(FcmResultAdapter, false).toJson(writer, customScalarAdapters, value.persistFcmToken)
  }

  object FcmResultAdapter :
      Adapter<PersistFcmTokenMutation.Data.PersistFcmToken> {
    val RESPONSE_NAMES: List<String> = listOf(
      "fcmResult"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PersistFcmTokenMutation.Data.PersistFcmToken {
      var _fcmResult: FcmResult? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // A JSON null at this field makes `!!` throw, so fcmResult can never be null.
            val rawValue = reader.nextString()!!
            // Values not known to this client map to UNKNOWN__
            _fcmResult = FcmResult.values().firstOrNull { it.rawValue == rawValue }
                ?: FcmResult.UNKNOWN__
          }
          else -> break
        }
      }
      return PersistFcmTokenMutation.Data.PersistFcmToken(fcmResult =
          _fcmResult!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PersistFcmTokenMutation.Data.PersistFcmToken
    ) {
      writer.name("fcmResult")
      // The string originally read is not kept, so an unrecognized value that became UNKNOWN__ is
      // written back as UNKNOWN__'s rawValue.
      writer.value(value.fcmResult.rawValue)
    }
  }
}
