/*
 * Selects the access and refresh token strings for a token fragment as flat scalar fields, both
 * marked non-null, with no __typename and no nested selections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.StringType

object TokenSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "refreshToken",
            type = StringType.type.notNull()
        ).build()
    )
}
