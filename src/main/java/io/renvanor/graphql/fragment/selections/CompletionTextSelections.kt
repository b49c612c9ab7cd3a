/*
 * Describes one completion stage of a challenge: a non-null stage name and a non-null texts
 * object.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.ChallengeCompletionStage
import io.renvanor.graphql.type.ChallengeStepTextsType
import io.renvanor.graphql.type.StringType

object CompletionTextSelections {
    /**
     * This is the child selection of the texts field below. completionText is the only text field
     * selected, and it is marked non-null.
     */
    val completionTextSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("completionText", StringType.type.notNull()).build()
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("name", ChallengeCompletionStage.type.notNull()).build(),
        CompiledField.Builder(
            "texts",
            ChallengeStepTextsType.type.notNull()
        ).selections(completionTextSelections).build()
    )
}
