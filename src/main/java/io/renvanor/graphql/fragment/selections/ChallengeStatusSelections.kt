/*
 * Declares two non-null scalar fields, completedSteps as Int and challengeCompleted as Boolean,
 * which ChallengeSelections applies through its UserChallengeDetail fragment.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.IntType

object ChallengeStatusSelections {
    @JvmField
    val challengeStatusFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("completedSteps", IntType.type.notNull()).build(),
        CompiledField.Builder("challengeCompleted", BooleanType.type.notNull()).build()
    )
}
