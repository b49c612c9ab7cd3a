/*
 * Writes a ReferralCodeRequestInput as one required "storeId" string field into an object the
 * caller has already opened; the type is only sent, so fromJson throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ReferralCodeRequestInput

public object StoreInputAdapter : Adapter<ReferralCodeRequestInput> {
  /**
   * Throwing IllegalStateException exposes the misuse at once if this adapter is ever used to
   * parse a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReferralCodeRequestInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReferralCodeRequestInput
  ) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
