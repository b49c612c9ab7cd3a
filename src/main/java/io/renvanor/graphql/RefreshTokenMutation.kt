/*
 * Defines a GraphQL mutation that trades a refresh token for a new access token and refresh token.
 * The client sends OPERATION_DOCUMENT with the refreshToken variable written by
 * serializeVariables. It parses the reply through ExchangeRefreshTokenAdapter into
 * Data.ExchangeRefreshToken.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.ExchangeRefreshTokenAdapter
import io.renvanor.graphql.selections.ExchangeTokenSelections
import io.renvanor.graphql.type.Mutation as MutationType

data class RefreshTokenMutation(
  val refreshToken: String,
) : Mutation<RefreshTokenMutation.Data> {

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The written name must equal the $refreshToken variable declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, refreshToken)
  }

  override fun adapter(): Adapter<Data> = ExchangeRefreshTokenAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type)
      .selections(ExchangeTokenSelections.exchangeRefreshTokenQuery)
      .build()

  companion object {
    const val OPERATION_ID: String =
        "4763fd5037d8f4669b75f1514891d30ed44618d542413e6ffb365e5898c241d2"

    // Contains the AuthTokens fragment that the mutation spreads. Its fields appear as plain
    // properties of Data.ExchangeRefreshToken rather than through a fragment interface.
    val OPERATION_DOCUMENT: String =
        "mutation RefreshToken(${'$'}refreshToken: String!) { exchangeRefreshToken(refreshToken: ${'$'}refreshToken) { __typename ...AuthTokens } }  fragment AuthTokens on LoginResponse { accessToken refreshToken }"

    val OPERATION_NAME: String = "RefreshToken"
  }

  data class Data(
    val exchangeRefreshToken: ExchangeRefreshToken,
  ) : Mutation.Data {
    /**
     * This refreshToken is the token returned by the server. It is distinct from the outer
     * refreshToken that was sent as the variable.
     */
    data class ExchangeRefreshToken(
      val __typename: String,
      val accessToken: String,
      val refreshToken: String,
    )
  }
}
