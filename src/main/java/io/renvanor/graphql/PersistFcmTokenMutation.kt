/*
 * Sends a token string through the persistFcmToken mutation and reads back one fcmResult value.
 * The token is written as the only variable, and the operation is identified by the document or by
 * OPERATION_ID. adapter() turns the returned data object into Data, using the selections set in
 * rootField().
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.PersistFcmTokenAdapter
import io.renvanor.graphql.selections.PersistFcmTokenSelections
import io.renvanor.graphql.type.FcmResult

data class PersistFcmTokenMutation(
  val token: String,
) : Mutation<PersistFcmTokenMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * token is declared String! in the document, so StringAdapter writes it under the key token.
   * Omitting the key would leave a required variable unset.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, this.token)
  }

  override fun adapter(): Adapter<Data> = PersistFcmTokenAdapter.obj()

  override fun rootField(): CompiledField {
    val type = io.renvanor.graphql.type.Mutation.type
    return CompiledField.Builder(
      "data",
      type,
    ).selections(PersistFcmTokenSelections.__persistFcmTokenFields).build()
  }

  /**
   * persistFcmToken and fcmResult are both non-null in this model, so a successful parse always
   * yields a FcmResult value.
   */
  data class Data(
    val persistFcmToken: PersistFcmToken,
  ) : Mutation.Data {
    data class PersistFcmToken(
      val fcmResult: FcmResult,
    )
  }

  /**
   * OPERATION_NAME is the operation name written in OPERATION_DOCUMENT (PersistFcmToken), not the
   * Kotlin class name.
   */
  companion object {
    val OPERATION_ID: String =
        "dde54e8e3c3f4da36ac51cbe898ccda35ebb451ddf844bb59afec16fee84789d"

    val OPERATION_DOCUMENT: String =
        "mutation PersistFcmToken(${'$'}token: String!) { persistFcmToken(token: ${'$'}token) { fcmResult } }"

    val OPERATION_NAME: String = "PersistFcmToken"
  }
}
