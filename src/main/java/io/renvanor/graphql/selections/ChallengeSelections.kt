/*
 * Describes the challenge field's selection tree: the field takes the challengeInput variable, and
 * its non-null ChallengePayload result is read as __typename plus a ChallengePayload fragment.
 * Object vals initialize top to bottom, so clientChallengePayloadSelections must stay above
 * challengeFields, which reads it.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.ChallengePayloadType
import io.renvanor.graphql.type.StringType

object ChallengeSelections {

    /**
     * The fragment selections are written with their full package path because they live in an
     * object with this same simple name.
     */
    val clientChallengePayloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "ChallengePayload", listOf("ChallengePayload")
        ).selections(io.renvanor.graphql.fragment.selections.ChallengeSelections.challengeFields).build()
    )

    val challengeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "challenge", ChallengePayloadType.type.notNull()
        ).arguments(
            listOf(CompiledArgument("challengeInput", CompiledVariable("challengeInput")))
        ).selections(clientChallengePayloadSelections).build()
    )
}
