/*
 * Converts the JSON response of FeesQuery into its Kotlin data classes and writes them back, with
 * one nested adapter object per response object type. FeesAdapter reads the fees array and hands
 * each element to FeeAdapter, which passes amount, amountTax, condition and description to its
 * inner adapters, and those in turn pass to ParamAdapter and ConditionAmountAdapter. Each fromJson
 * accepts fields in any order, keeps the last value seen for a repeated key, and throws when a
 * required field is missing. Each toJson writes its fields in FIELD_NAMES order. None of these
 * adapters opens or closes a JSON object itself: nested ones are wrapped with obj(), and whoever
 * calls FeesAdapter must already be inside the root object.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.FeesQuery
import io.renvanor.graphql.type.BasketField
import io.renvanor.graphql.type.ConditionType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.LongType

/**
 * Root adapter for the query data, whose only field is the required fees list.
 */
object FeesAdapter: Adapter<FeesQuery.Data> {
  object FeeAdapter: Adapter<FeesQuery.Data.Fee> {
    object DescriptionAdapter: Adapter<FeesQuery.Data.Fee.Description> {
      object ParamAdapter: Adapter<FeesQuery.Data.Fee.Description.Param> {
        /**
         * The index of each name here is what selectName returns and what the when branches below
         * match on, so reordering this list without renumbering the branches would put values into
         * the wrong variables; the same holds for every FIELD_NAMES in this object tree.
         */
        val FIELD_NAMES = listOf(
          "__typename",
          "key",
          "value"
        )

        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters
        ): FeesQuery.Data.Fee.Description.Param {
          var typename: String? = null
          var key: String? = null
          var value: String? = null

          // selectName returns the index of the next listed name and leaves the reader on its
          // value; any other result, such as the end of the object, leaves the loop.
          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A field absent from the input leaves its variable null, so the !! throws
          // NullPointerException; all three fields are required, e.g. {"key":"a","value":"b"}
          // without __typename fails here.
          return FeesQuery.Data.Fee.Description.Param(typename!!, key!!, value!!)
        }

        /**
         * Writes only the name/value pairs; the surrounding braces come from the obj() wrapper
         * that DescriptionAdapter applies.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: FeesQuery.Data.Fee.Description.Param
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("key")
          StringAdapter.toJson(writer, customScalarAdapters, value.key)
          writer.name("value")
          StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
      }

      val FIELD_NAMES = listOf(
        "__typename",
        "params",
        "translationKey"
      )

      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): FeesQuery.Data.Fee.Description {
        var typename: String? = null
        var params: List<FeesQuery.Data.Fee.Description.Param>? = null
        var translationKey: String? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // list() walks the array and obj() opens and closes each element, so ParamAdapter only
            // sees the fields inside one param; an empty array gives an empty list, while a
            // missing params key fails at construction.
            1 -> params = ParamAdapter.obj().list().fromJson(reader, customScalarAdapters)
            2 -> translationKey = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // Arguments are positional and follow the Description constructor, which takes
        // translationKey before params, unlike the order in FIELD_NAMES.
        return FeesQuery.Data.Fee.Description(typename!!, translationKey!!, params!!)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeesQuery.Data.Fee.Description
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("params")
        // Written as an array of objects, the inverse of the read above, so a round trip keeps
        // element order.
        ParamAdapter.obj().list().toJson(writer, customScalarAdapters, value.params)
        writer.name("translationKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.translationKey)
      }
    }

    object ConditionAdapter: Adapter<FeesQuery.Data.Fee.Condition> {
      /**
       * Has the same six fields and handling as TaxAmountAdapter and AmountAdapter and differs
       * only in the result type; nothing is shared between the three, so a change to one money
       * shape has to be made in each by hand.
       */
      object ConditionAmountAdapter: Adapter<FeesQuery.Data.Fee.Condition.ConditionAmount> {
        val FIELD_NAMES = listOf(
          "__typename",
          "currencyCode",
          "precision",
          "value",
          "unsafeValue",
          "formatted"
        )

        override fun fromJson(
          reader: JsonReader,
          customScalarAdapters: CustomScalarAdapters
        ): FeesQuery.Data.Fee.Condition.ConditionAmount {
          var typename: String? = null
          var currencyCode: Any? = null
          var precision: Int? = null
          var value: Long? = null
          var unsafeValue: Double? = null
          var formatted: String? = null

          while (true) {
            when (reader.selectName(FIELD_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // currencyCode is read as an untyped value, so whatever JSON value is present is
              // kept as is; only a null or absent value is rejected, by the !! below.
              1 -> currencyCode = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
              // The Long is converted by the adapter registered for LongType in
              // customScalarAdapters, and toJson looks up the same registration, so both
              // directions use one conversion.
              3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
              4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
              5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Argument order is typename, currencyCode, precision, value, unsafeValue, formatted;
          // both the Long value and the Double unsafeValue are required.
          return FeesQuery.Data.Fee.Condition.ConditionAmount(
            typename!!,
            currencyCode!!,
            precision!!,
            value!!,
            unsafeValue!!,
            formatted!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: FeesQuery.Data.Fee.Condition.ConditionAmount
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("currencyCode")
          NullableAnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
          writer.name("precision")
          IntAdapter.toJson(writer, customScalarAdapters, value.precision)
          writer.name("value")
          customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
          writer.name("unsafeValue")
          DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
          writer.name("formatted")
          StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
      }

      val FIELD_NAMES = listOf(
        "__typename",
        "amount",
        "conditionType",
        "field"
      )

      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): FeesQuery.Data.Fee.Condition {
        var typename: String? = null
        var amount: FeesQuery.Data.Fee.Condition.ConditionAmount? = null
        var conditionType: ConditionType? = null
        var field: BasketField? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // There is no nullable() wrapper here, so the amount must be a JSON object; a missing
            // key fails at the !! during construction.
            1 -> amount = ConditionAmountAdapter.obj().fromJson(reader, customScalarAdapters)
            2 -> {
              // nextString()!! makes a JSON null throw, whereas a string that matches no
              // ConditionType rawValue still succeeds.
              val rawValue = reader.nextString()!!
              // Unknown raw values fall back to UNKNOWN__
              conditionType = ConditionType.values().firstOrNull { it.rawValue == rawValue } ?: ConditionType.UNKNOWN__
            }
            3 -> {
              val rawValue = reader.nextString()!!
              // Matches against BasketField the same way: a null throws, and an unmatched string
              // gives BasketField.UNKNOWN__.
              field = BasketField.values().firstOrNull { it.rawValue == rawValue } ?: BasketField.UNKNOWN__
            }
            else -> break
          }
        }

        return FeesQuery.Data.Fee.Condition(typename!!, amount!!, conditionType!!, field!!)
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeesQuery.Data.Fee.Condition
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("amount")
        ConditionAmountAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
        writer.name("conditionType")
        // Enums are written as their rawValue string, the inverse of the rawValue lookup in
        // fromJson.
        writer.value(value.conditionType.rawValue)
        writer.name("field")
        writer.value(value.field.rawValue)
      }
    }

    /**
     * Reads the Fee.AmountTax shape; FeeAdapter wraps it with nullable(), so a JSON null is
     * handled there and never reaches this fromJson.
     */
    object TaxAmountAdapter: Adapter<FeesQuery.Data.Fee.AmountTax> {
      val FIELD_NAMES = listOf(
        "__typename",
        "currencyCode",
        "precision",
        "value",
        "unsafeValue",
        "formatted"
      )

      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): FeesQuery.Data.Fee.AmountTax {

        var typename: String? = null
        var currencyCode: Any? = null
        var precision: Int? = null
        var value: Long? = null
        var unsafeValue: Double? = null
        var formatted: String? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return FeesQuery.Data.Fee.AmountTax(
          typename!!,
          currencyCode!!,
          precision!!,
          value!!,
          unsafeValue!!,
          formatted!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeesQuery.Data.Fee.AmountTax
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("currencyCode")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
        writer.name("value")
        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
        writer.name("unsafeValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }
    }

    /**
     * Produces Fee.Amount2, which FeeAdapter uses for a fee's required amount field.
     */
    object AmountAdapter: Adapter<FeesQuery.Data.Fee.Amount2> {
      val FIELD_NAMES = listOf(
        "__typename",
        "currencyCode",
        "precision",
        "value",
        "unsafeValue",
        "formatted"
      )

      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): FeesQuery.Data.Fee.Amount2 {
        // Declaring precision before currencyCode has no effect: the mapping is fixed by the when
        // indexes and by the constructor argument order below.
        var typename: String? = null
        var precision: Int? = null
        var currencyCode: Any? = null
        var value: Long? = null
        var unsafeValue: Double? = null
        var formatted: String? = null

        while (true) {
          when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> currencyCode = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        return FeesQuery.Data.Fee.Amount2(
          typename!!,
          currencyCode!!,
          precision!!,
          value!!,
          unsafeValue!!,
          formatted!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeesQuery.Data.Fee.Amount2
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("currencyCode")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("precision")
        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
        writer.name("value")
        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
        writer.name("unsafeValue")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
        writer.name("formatted")
        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
      }
    }

    /**
     * Of these seven fields, amountTax, amountTaxPercent and condition are optional; the rest are
     * required.
     */
    val FIELD_NAMES = listOf(
      "__typename",
      "amount",
      "amountTax",
      "amountTaxPercent",
      "condition",
      "type",
      "description"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): FeesQuery.Data.Fee {
      var typename: String? = null
      var amount: FeesQuery.Data.Fee.Amount2? = null
      var amountTax: FeesQuery.Data.Fee.AmountTax? = null
      var amountTaxPercent: Int? = null
      var condition: FeesQuery.Data.Fee.Condition? = null
      var type: FeeType? = null
      var description: FeesQuery.Data.Fee.Description? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> amount = AmountAdapter.obj().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null without calling TaxAmountAdapter, and an absent
          // key also leaves null, so both cases build a Fee with amountTax = null.
          2 -> amountTax = TaxAmountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // An integer percentage or null; like amountTax it is passed to the constructor without
          // !!.
          3 -> amountTaxPercent = IntAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> condition = ConditionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> {
            val rawValue = reader.nextString()!!
            // Example: "type":"X" where no FeeType has rawValue X yields FeeType.UNKNOWN__ rather
            // than an error, so code reading Fee.type must handle that value.
            type = FeeType.values().firstOrNull { it.rawValue == rawValue } ?: FeeType.UNKNOWN__
          }
          6 -> description = DescriptionAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only the optional fields skip !!. Example: a fee with __typename, amount, type and
      // description but no amountTax, amountTaxPercent or condition builds a Fee whose three
      // optional fields are null, while dropping description throws here.
      return FeesQuery.Data.Fee(
        typename!!,
        amount!!,
        amountTax,
        amountTaxPercent,
        condition,
        type!!,
        description!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FeesQuery.Data.Fee
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("amount")
      AmountAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
      writer.name("amountTax")
      // A null amountTax is written as an explicit JSON null rather than being left out, so the
      // output always holds all seven fee keys.
      TaxAmountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.amountTax)
      writer.name("amountTaxPercent")
      IntAdapter.nullable().toJson(writer, customScalarAdapters, value.amountTaxPercent)
      writer.name("condition")
      ConditionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.condition)
      writer.name("type")
      // Writes the stored enum's rawValue.
      writer.value(value.type.rawValue)
      writer.name("description")
      DescriptionAdapter.obj().toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * The only key read at the root; every other key ends the loop through the else branch.
   */
  val FIELD_NAMES = listOf(
    "fees",
  )

  /**
   * Expects the reader to be positioned inside the data object already, since beginObject is never
   * called here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeesQuery.Data {
    var fees: List<FeesQuery.Data.Fee>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Each array element is read as an object by FeeAdapter, and the list keeps the input
        // order.
        0 -> fees = FeeAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without a fees key throws here.
    return FeesQuery.Data(fees!!)
  }

  /**
   * Writes only the fees member; the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeesQuery.Data) {
    writer.name("fees")
    FeeAdapter.obj().list().toJson(writer, customScalarAdapters, value.fees)
  }
}
