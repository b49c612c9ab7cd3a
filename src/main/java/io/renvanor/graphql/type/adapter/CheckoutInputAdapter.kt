/*
 * Serializes a PaymentInput into the fields of an already opened JSON object and rejects
 * deserialization. The two Optional fields are written only when Present, and the three required
 * fields follow in a fixed order.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.PaymentInput

public object CheckoutInputAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as PaymentInput
    // Absent leaves out the additionalData key entirely, which the server can tell apart from an
    // explicit null.
    if (value.additionalData is Optional.Present) {
      
      writer.name("additionalData") 
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.additionalData)
      
    }
    if (value.amount is Optional.Present) {
      
      writer.name("amount") 
      // ObjectAdapter adds braces around MoneyAdapter's bare fields, so amount becomes a nested
      // object; a Present null is written as JSON null instead.
      ObjectAdapter(MoneyAdapter, false).nullable().present().toJson(writer, customScalarAdapters, value.amount as Optional.Present<Any?>)
      
    }
    
    writer.name("basketId") 
    StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    
    writer.name("deliveryAddressId") 
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryAddressId)
    
    writer.name("paymentMethod") 
    // The enum is sent as its rawValue string rather than its Kotlin constant name.
    writer.value(value.paymentMethod.rawValue)
    
  }
}
