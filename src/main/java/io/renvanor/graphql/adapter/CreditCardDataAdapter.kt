/*
 * Converts the credit-card query's JSON data to a typed CreditCard result and back. The top
 * adapter reads the single creditCard field and passes its object to CreditCardAdapter, which
 * gathers nine fields in a name-matching loop and then builds the value. Only id and status are
 * required. Writing emits every field, nulls included, in the order of CreditCardAdapter's
 * RESPONSE_NAMES.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.CreditCardQuery
import io.renvanor.graphql.CreditCardQuery.Data.CreditCard
import io.renvanor.graphql.type.CreditCardStatus

/**************************************************************************************************
 *                                  Query.CreditCard                                              *
 **************************************************************************************************/
object CreditCardDataAdapter : Adapter<CreditCardQuery.Data> {
  /**
   * Reads inside the data object whose braces the caller handles; a missing creditCard field makes
   * the !! below throw a NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditCardQuery.Data {
    var _creditCard: CreditCard? = null

    while (true) {
      // Branch 0 is the only entry in RESPONSE_NAMES, so any other selectName result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _creditCard = CreditCardAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreditCardQuery.Data(
      creditCard = _creditCard!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreditCardQuery.Data,
  ) {
    writer.name("creditCard")
    CreditCardAdapter.obj().toJson(writer, customScalarAdapters, value.creditCard)
  }

  val RESPONSE_NAMES: List<String> = listOf("creditCard")

  object CreditCardAdapter : Adapter<CreditCard> {
    // Fields 0 to 8 map to positions in RESPONSE_NAMES; reordering that list without renumbering
    // the branches would store values in the wrong fields.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditCard {
      var _additionalInfo: String? = null
      var _brand: String? = null
      var _brandLogo: String? = null
      var _id: String? = null
      var _label: String? = null
      var _lastFour: String? = null
      var _status: CreditCardStatus? = null
      var _expiryMonth: String? = null
      var _expiryYear: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _additionalInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _brandLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _lastFour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status is matched against each CreditCardStatus constant's rawValue, and the !!
          // requires a non-null string here.
          6 -> {
            // Unrecognised raw values fall back to UNKNOWN__
            val rawValue = reader.nextString()!!
            _status = CreditCardStatus.values().firstOrNull { it.rawValue == rawValue }
              ?: CreditCardStatus.UNKNOWN__
          }
          7 -> _expiryMonth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _expiryYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and status are required and throw when absent; the other seven fields become null
      // when missing or JSON null.
      return CreditCard(
        additionalInfo = _additionalInfo,
        brand = _brand,
        brandLogo = _brandLogo,
        id = _id!!,
        label = _label,
        lastFour = _lastFour,
        status = _status!!,
        expiryMonth = _expiryMonth,
        expiryYear = _expiryYear
      )
    }

    // Writes fields in RESPONSE_NAMES order, emitting nullable ones as JSON null rather than
    // skipping them; the object braces come from the obj() wrapper the caller uses.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditCard) {
      writer.name("additionalInfo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInfo)
      writer.name("brand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
      writer.name("brandLogo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandLogo)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("lastFour")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFour)
      writer.name("status")
      // status is written as its rawValue string, the same form fromJson compares against.
      writer.value(value.status.rawValue)
      writer.name("expiryMonth")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiryMonth)
      writer.name("expiryYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiryYear)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "additionalInfo",
      "brand",
      "brandLogo",
      "id",
      "label",
      "lastFour",
      "status",
      "expiryMonth",
      "expiryYear"
    )
  }
}
