/*
 * Encodes a ChallengeInput as request JSON with the required strings "challengeId" and
 * "tncLocale"; the adapter only writes, and fromJson throws if the type is used in a response.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ChallengeInput

public object ChallengeInputAdapter : Adapter<ChallengeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChallengeInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChallengeInput
  ) {
    // Both fields are emitted on every call, since neither is wrapped in Optional; the locale
    // string is passed through as-is with no check here.
    writer.name("challengeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.challengeId)
    writer.name("tncLocale")
    StringAdapter.toJson(writer, customScalarAdapters, value.tncLocale)
  }
}
