/*
 * Describes a response as Apollo compiled selections: a non-null list of non-null challenge
 * eligibility entries, each reduced to its non-null id string, with the id selection nested under
 * the outer field.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.ChallengeEligibilityResponseType
import io.renvanor.graphql.type.StringType

object ChallengeEligibilitySelections {
    val idFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = StringType.type.notNull(),
        ).build(),
    )

    /**
     * The type reads as [ChallengeEligibilityResponse!]!, so neither the list nor any element may
     * be null, while an empty list still fits.
     */
    val challengeEligibilityFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "challengeEligibility",
            type = ChallengeEligibilityResponseType.type.notNull().list().notNull(),
        )
            .selections(idFields)
            .build(),
    )
}
