/*
 * Converts the tip-suggestions query's JSON into GetTipSuggestionsQuery.Data and back through four
 * nested adapters. Data holds tips, tips holds a suggestedTips array, each suggested tip holds an
 * amount object and an icon, and MoneyAdapter reads the amount's six fields. Reading wraps each
 * child in ObjectAdapter, which consumes the child object's braces, so each child fromJson starts
 * inside its object. Writing has the parent emit the field name and braces, and the child emits
 * only the fields. The amount's value field is the one custom scalar here and is resolved through
 * customScalarAdapters for LongType.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.GetTipSuggestionsQuery
import io.renvanor.graphql.type.LongType

object TipsDataAdapter : Adapter<GetTipSuggestionsQuery.Data> {

  /**
   * Starts inside the data object and loops while selectName returns 0, keeping the last tips
   * object if the key repeats. If tips is missing, !! throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    GetTipSuggestionsQuery.Data {
    var _tips: GetTipSuggestionsQuery.Data.Tips? = null
    var index: Int = reader.selectName(RESPONSE_NAMES)
    while (index == 0) {
      _tips =
        ObjectAdapter<GetTipSuggestionsQuery.Data.Tips>(TipsDataAdapter.SuggestedTipsAdapter,
          false).fromJson(reader, customScalarAdapters)
      index = reader.selectName(RESPONSE_NAMES)
    }
    return GetTipSuggestionsQuery.Data(_tips!!)
  }

  /**
   * Writes the tips field into an object the caller has already begun.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTipSuggestionsQuery.Data,
  ) {
    writer.name("tips")
    writer.beginObject()
    TipsDataAdapter.SuggestedTipsAdapter.toJson(writer, customScalarAdapters, value.tips)
    writer.endObject()
  }

  val RESPONSE_NAMES: List<String> = listOf("tips")

  object SuggestedTipsAdapter : Adapter<GetTipSuggestionsQuery.Data.Tips> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTipSuggestionsQuery.Data.Tips {
      var _suggestedTips: MutableList<GetTipSuggestionsQuery.Data.Tips.SuggestedTip>? = null
      var index: Int = reader.selectName(RESPONSE_NAMES)
      // Only suggestedTips is accepted here; any other result from selectName ends reading.
      while (index == 0) {
        val suggestedTipAdapter =
          ObjectAdapter<GetTipSuggestionsQuery.Data.Tips.SuggestedTip>(TipsDataAdapter.SuggestedTipsAdapter.SuggestedTipAdapter,
            false)
        reader.beginArray()
        // A fresh list replaces any earlier one, so a repeated key keeps the last array. An empty
        // array yields an empty list, which passes the !! below.
        _suggestedTips = ArrayList()
        while (reader.hasNext()) {
          _suggestedTips.add(suggestedTipAdapter.fromJson(reader, customScalarAdapters))
        }
        reader.endArray()
        index = reader.selectName(RESPONSE_NAMES)
      }
      return GetTipSuggestionsQuery.Data.Tips(_suggestedTips!!)
    }

    // Each suggested tip becomes its own object in the array, in list order, and
    // SuggestedTipAdapter writes only its fields.
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTipSuggestionsQuery.Data.Tips,
    ) {
      writer.name("suggestedTips")
      writer.beginArray()
      for (suggestedTip in value.suggestedTips) {
        writer.beginObject()
        TipsDataAdapter.SuggestedTipsAdapter.SuggestedTipAdapter.toJson(writer,
          customScalarAdapters, suggestedTip)
        writer.endObject()
      }
      writer.endArray()
    }

    val RESPONSE_NAMES: List<String> = listOf("suggestedTips")

    object SuggestedTipAdapter : Adapter<GetTipSuggestionsQuery.Data.Tips.SuggestedTip> {

      // Fields may come in any order: amount is matched at index 0 and icon at index 1. Both must
      // be present, or !! throws.
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTipSuggestionsQuery.Data.Tips.SuggestedTip {
        var _amount: GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount? = null
        var _icon: String? = null
        var index: Int = reader.selectName(RESPONSE_NAMES)
        while (index != -1) {
          when(index) {
            0 -> _amount =
              ObjectAdapter<GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount>(TipsDataAdapter.SuggestedTipsAdapter.SuggestedTipAdapter.MoneyAdapter,
                false).fromJson(reader, customScalarAdapters)
            1 -> _icon = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }

          index = reader.selectName(RESPONSE_NAMES)
        }
        return GetTipSuggestionsQuery.Data.Tips.SuggestedTip(_amount!!, _icon!!)
      }

      // amount is written as a nested object before icon, and MoneyAdapter writes only the
      // amount's fields inside the braces opened here.
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTipSuggestionsQuery.Data.Tips.SuggestedTip,
      ) {
        writer.name("amount")
        writer.beginObject()
        TipsDataAdapter.SuggestedTipsAdapter.SuggestedTipAdapter.MoneyAdapter.toJson(writer,
          customScalarAdapters, value.amount)
        writer.endObject()
        writer.name("icon")
        StringAdapter.toJson(writer, customScalarAdapters, value.icon)
      }

      val RESPONSE_NAMES: List<String> = listOf("amount", "icon")

      object MoneyAdapter : Adapter<GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount> {

        // All six fields are required. For example, a response with precision but no formatted
        // leaves _formatted null, and the !! below throws NullPointerException.
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount {
          var _typename: String? = null
          var _currencyCode: Any? = null
          var _precision: Int? = null
          var _value: Long? = null
          var _unsafeValue: Double? = null
          var _formatted: String? = null
          var index: Int = reader.selectName(RESPONSE_NAMES)
          while (index != -1) {
            when(index) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // currencyCode is read through AnyAdapter as an untyped JSON value, so its shape is
              // not checked here.
              1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // The Long adapter is looked up from customScalarAdapters on each read rather than
              // fixed, so how value is parsed depends on what is registered for LongType.
              3 -> _value =
                customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                  customScalarAdapters)
              4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }

            index = reader.selectName(RESPONSE_NAMES)
          }
          return GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount(_typename!!,
            _currencyCode!!, _precision!!, _value!!, _unsafeValue!!, _formatted!!)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: GetTipSuggestionsQuery.Data.Tips.SuggestedTip.Amount,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          // Writing uses the same lookup as reading, so the adapter registered for LongType
          // converts value in both directions.
          customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer,
            customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }

        // These six names must stay in this order to match indices 0 to 5 in fromJson.
        val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode", "precision",
            "value", "unsafeValue", "formatted")
      }
    }
  }
}
