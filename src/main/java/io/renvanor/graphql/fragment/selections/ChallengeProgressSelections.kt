/*
 * Declares a fixed GraphQL selection set of four scalar fields, with id, totalSteps and
 * completedSteps non-null and name allowed to be null, for Apollo's runtime to walk when handling
 * data.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.StringType

object ChallengeProgressSelections {
    @JvmField
    val progressFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", StringType.type.notNull()).build(),
        CompiledField.Builder("name", StringType.type).build(),
        CompiledField.Builder("totalSteps", IntType.type.notNull()).build(),
        CompiledField.Builder("completedSteps", IntType.type.notNull()).build()
    )
}
