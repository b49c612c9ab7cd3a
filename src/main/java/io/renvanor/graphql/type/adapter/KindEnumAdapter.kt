/*
 * Maps PaymentMethod to and from its raw GraphQL string: reading looks for the constant whose
 * rawValue matches, falling back to UNKNOWN__, and writing emits rawValue.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.PaymentMethod

public object KindEnumAdapter : Adapter<PaymentMethod> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethod {
    // The !! makes a JSON null throw a NullPointerException, while a string that matches no
    // constant yields UNKNOWN__ instead of an error.
    val rawValue = reader.nextString()!!
    return PaymentMethod.values().find {
        it.rawValue == rawValue
    } ?: PaymentMethod.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethod
  ) {
    writer.value(value.rawValue)
  }
}
