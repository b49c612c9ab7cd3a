/*
 * Describes the me field and, when its __typename is "Customer", the sunCoToken object with its
 * access token string. The lists nest as accessTokenSelections, sunCoTokenSelections,
 * customerSelections and meSelections, in that declaration order.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.SunCoAccessToken
import io.renvanor.graphql.type.User2

object SunCoTokenSelections {
  val accessTokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessToken",
      type = StringType.type.notNull()
    ).build()
  )

  /**
   * Unlike the other fields here, sunCoToken is not wrapped in notNull, so it may come back null,
   * and then no accessToken is read. When sunCoToken is present, accessToken itself is non-null.
   */
  val sunCoTokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sunCoToken",
      type = SunCoAccessToken.type
    ).selections(accessTokenSelections)
      .build()
  )

  val customerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Customer",
      possibleTypes = listOf("Customer")
    ).selections(sunCoTokenSelections)
      .build()
  )

  val meSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User2.type.notNull()
    ).selections(customerSelections)
      .build()
  )
}
