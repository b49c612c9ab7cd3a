/*
 * Converts the promo-code mutation response between JSON and AddProfilePromoCodeMutation.Data in
 * both directions. The outer adapter handles the single addProfilePromoCode field and passes that
 * field's object to the nested TranslatedErrorsAdapter, which handles the translatedErrors string
 * array. The nested adapter reads and writes only fields. ObjectAdapter consumes the object braces
 * when reading, and explicit beginObject and endObject calls add them when writing.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.AddProfilePromoCodeMutation

public object AddProfilePromoCodeAdapter : Adapter<AddProfilePromoCodeMutation.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("addProfilePromoCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddProfilePromoCodeMutation.Data {
    // Stays null until the field is seen; if the response lacks addProfilePromoCode, the !! below
    // throws NullPointerException instead of building Data.
    var addProfilePromoCode:
        AddProfilePromoCodeMutation.Data.AddProfilePromoCode? =
        null
    while(true) {
      // selectName returns the index in RESPONSE_NAMES of the next matching field. Any other
      // result, such as reaching the end of the object, ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> addProfilePromoCode =
            ObjectAdapter(TranslatedErrorsAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AddProfilePromoCodeMutation.Data(
      addProfilePromoCode = addProfilePromoCode!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddProfilePromoCodeMutation.Data
  ) {
    // No beginObject is written for Data itself, so the caller must already have opened the
    // enclosing object.
    writer.name("addProfilePromoCode")
    writer.beginObject()
    TranslatedErrorsAdapter.toJson(writer, customScalarAdapters, value.addProfilePromoCode)
    writer.endObject()
  }

  public object TranslatedErrorsAdapter : Adapter<AddProfilePromoCodeMutation.Data.AddProfilePromoCode>
      {
    public val RESPONSE_NAMES: List<String> = listOf("translatedErrors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProfilePromoCodeMutation.Data.AddProfilePromoCode {
      var translatedErrors: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty JSON array yields an empty list, which passes the !! check below; only an
          // absent translatedErrors field fails it.
          0 -> {
            reader.beginArray()
            val list = ArrayList<String>()
            while (reader.hasNext()) {
              list.add(StringAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            translatedErrors = list
          }
          else -> break
        }
      }
      return AddProfilePromoCodeMutation.Data.AddProfilePromoCode(
        translatedErrors = translatedErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProfilePromoCodeMutation.Data.AddProfilePromoCode
    ) {
      writer.name("translatedErrors")
      writer.beginArray()
      for (item in value.translatedErrors) {
        StringAdapter.toJson(writer, customScalarAdapters, item)
      }
      writer.endArray()
    }
  }
}
