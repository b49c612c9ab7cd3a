/*
 * Writes a BillingInfoInput whose two fields are both optional and nullable, emitting a key only
 * when its value is Optional.Present; fromJson throws because the type is only written.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.BillingInfoInput

public object CompanyInputAdapter : Adapter<BillingInfoInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BillingInfoInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BillingInfoInput
  ) {
    // Absent leaves the key out entirely, while Present(null) writes "companyAddress": null, so
    // "not sent" and "sent as null" produce different JSON.
    if (value.companyAddress is Optional.Present) {
      writer.name("companyAddress")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.companyAddress)
    }
    // The same rule applies to taxNumber; when both fields are Absent, the object gets no keys at
    // all.
    if (value.taxNumber is Optional.Present) {
      writer.name("taxNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.taxNumber)
    }
  }
}
