/*
 * Reads and writes the paymentMethodByStore query data, which is a list of payment method objects.
 * The outer adapter recognises only "paymentMethodByStore" and reads it through obj().list(), so
 * each array element is opened as an object and decoded by PaymentMethodAdapter in turn. The
 * nested adapter collects seven fields, of which only additionalInfo may be absent, and writes
 * them back in RESPONSE_NAMES order. logoUrl is kept as an untyped value handled by AnyAdapter.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.PaymentMethodsByStoreQuery
import io.renvanor.graphql.PaymentMethodsByStoreQuery.Data as PaymentMethodsByStoreData
import io.renvanor.graphql.PaymentMethodsByStoreQuery.Data.PaymentMethodByStore

object PaymentMethodByStoreAdapter : Adapter<PaymentMethodsByStoreData> {

	object PaymentMethodAdapter : Adapter<PaymentMethodByStore> {
	  /**
	   * Position in this list is the branch number in fromJson: "__typename" is 0 and "name" is 6.
	   * Keep the list and the branches in step.
	   */
	  val RESPONSE_NAMES: List<String> = listOf("__typename", "additionalInfo", "isDefault", "isNewArchitecture", "label", "logoUrl", "name")
	  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodByStore {
	    var __typename: String? = null
	    var additionalInfo: String? = null
	    var isDefault: Boolean? = null
	    var isNewArchitecture: Boolean? = null
	    var label: String? = null
	    var logoUrl: Any? = null
	    var name: String? = null
	    // The loop accepts keys in any order, a repeated key keeps its last value, and the first
	    // index outside 0..6 stops it.
	    while (true) {
	      when (reader.selectName(RESPONSE_NAMES)) {
	        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
	        1 -> additionalInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
	        2 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
	        3 -> isNewArchitecture = BooleanAdapter.fromJson(reader, customScalarAdapters)
	        4 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
	        // AnyAdapter keeps the value in whatever shape the JSON has, such as a string, number,
	        // map or list, so callers must check its type before using it.
	        5 -> logoUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
	        6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
	        else -> break
	      }
	    }
	    // Six of the seven fields are forced with !!, and a missing one throws
	    // NullPointerException. Only additionalInfo may end up null.
	    return PaymentMethodByStore(
	      __typename = __typename!!,
	      additionalInfo = additionalInfo,
	      isDefault = isDefault!!,
	      isNewArchitecture = isNewArchitecture!!,
	      label = label!!,
	      logoUrl = logoUrl!!,
	      name = name!!
	    )
	  }

	  override fun toJson(
	    writer: JsonWriter,
	    customScalarAdapters: CustomScalarAdapters,
	    `value`: PaymentMethodByStore
	  ) {
	    writer.name("__typename")
	    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
	    writer.name("additionalInfo")
	    NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInfo)
	    writer.name("isDefault")
	    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
	    writer.name("isNewArchitecture")
	    BooleanAdapter.toJson(writer, customScalarAdapters, value.isNewArchitecture)
	    writer.name("label")
	    StringAdapter.toJson(writer, customScalarAdapters, value.label)
	    writer.name("logoUrl")
	    // AnyAdapter writes the stored value back in its own shape, whatever JSON type it was read
	    // as.
	    AnyAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
	    writer.name("name")
	    StringAdapter.toJson(writer, customScalarAdapters, value.name)
	  }
	}

  val RESPONSE_NAMES: List<String> = listOf("paymentMethodByStore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethodsByStoreData {
    var paymentMethodByStore: List<PaymentMethodByStore>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() expects a JSON array and applies the object adapter to each element. An empty
        // array gives an empty list.
        0 -> paymentMethodByStore =
            PaymentMethodAdapter.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "paymentMethodByStore" key makes the !! throw, while an empty list passes.
    return PaymentMethodsByStoreData(
      paymentMethodByStore = paymentMethodByStore!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodsByStoreData
  ) {
    writer.name("paymentMethodByStore")
    PaymentMethodAdapter.obj().list().toJson(writer, customScalarAdapters, value.paymentMethodByStore)
  }
}
