/*
 * Defines one selection set requesting accessToken and refreshToken, both declared as non-null
 * strings.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType

object TokenSelections {
  public val tokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("accessToken", StringType.type.notNull()).build(),
    CompiledField.Builder("refreshToken", StringType.type.notNull()).build(),
  )
}
