/*
 * Describes, as Apollo compiled selections, the exchangeRefreshToken field. It takes the
 * refreshToken variable and returns a non-null LoginResponse whose fields come from the shared
 * TokenSelections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.TokenSelections
import io.renvanor.graphql.type.LoginResponseType
import io.renvanor.graphql.type.StringType

internal object ExchangeTokenSelections {
  /**
   * __typename is read so that the inline fragment on "LoginResponse" can be matched before
   * TokenSelections is applied. No other field is selected outside the fragment.
   */
  private val loginResponseSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "LoginResponse",
            possibleTypes = listOf("LoginResponse")
        ).selections(TokenSelections.tokenSelections).build(),
    )

  /**
   * The argument and the variable share the name refreshToken, so the operation must declare a
   * variable with exactly that name.
   */
  internal val exchangeRefreshTokenQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "exchangeRefreshToken",
            type = LoginResponseType.type.notNull()
        ).selections(loginResponseSelections).arguments(listOf(CompiledArgument("refreshToken", CompiledVariable("refreshToken")))).build(),
    )
}
