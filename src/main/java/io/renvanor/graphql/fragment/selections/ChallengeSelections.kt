/*
 * Builds the nested selection tree for a challenge object. challengeFields lists its scalar fields
 * and, for each object-typed field, points at a sub-selection declared above it. Each of those
 * sub-selections pairs a non-null __typename with a fragment whose type condition names the same
 * type, and takes the fragment's fields from another selections object, such as
 * CompletionTextSelections or MonetaryAmountSelections. Kotlin initializes an object's properties
 * in textual order, so every list must be declared before any list that references it; a forward
 * reference would read null during initialization.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BasketConfigType
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.ChallengeRewardType
import io.renvanor.graphql.type.ChallengeType
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.ProfileScreenConfigType
import io.renvanor.graphql.type.SplashScreenConfigType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UserChallengeDetail
import io.renvanor.graphql.type.UserChallengeStages

object ChallengeSelections {
    /**
     * Selected under profileScreenConfig's userChallengeStages. __typename lets the runtime match
     * the object's type against the fragment's possible types before it applies the
     * CompletionTextSelections fields.
     */
    @JvmField
    val userChallengeStagesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("UserChallengeStages", listOf("UserChallengeStages"))
            .selections(CompletionTextSelections.selections)
            .build()
    )

    /**
     * The type is [UserChallengeStages!]!, so neither the list nor any element may be null, and
     * each element is resolved with userChallengeStagesSelections.
     */
    @JvmField
    val userChallengeStagesFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("userChallengeStages", UserChallengeStages.type.notNull().list().notNull())
            .selections(userChallengeStagesSelections)
            .build()
    )

    /**
     * Reward fields come from MonetaryAmountSelections.monetaryAmountFields, which in turn nests
     * its own currency sub-selection.
     */
    @JvmField
    val challengeRewardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("ChallengeReward", listOf("ChallengeReward"))
            .selections(MonetaryAmountSelections.monetaryAmountFields)
            .build()
    )

    @JvmField
    val userChallengeDetailSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("UserChallengeDetail", listOf("UserChallengeDetail"))
            .selections(ChallengeStatusSelections.challengeStatusFields)
            .build()
    )

    @JvmField
    val basketConfigSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("BasketConfig", listOf("BasketConfig"))
            .selections(BasketValueSelections.basketValueFields)
            .build()
    )

    /**
     * Used as splashScreenConfig's selection; lines is [String!]!, a scalar list, so it carries no
     * sub-selection of its own.
     */
    @JvmField
    val linesFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("lines", StringType.type.notNull().list().notNull()).build()
    )

    /**
     * profileScreenConfig, userChallengeDetails and splashScreenConfig are nullable, while reward
     * and basketConfig are marked non-null, so a response must supply the latter two for every
     * challenge.
     */
    @JvmField
    val challengeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("name", StringType.type.notNull()).build(),
        CompiledField.Builder("type", ChallengeType.type.notNull()).build(),
        CompiledField.Builder("isActive", BooleanType.type.notNull()).build(),
        CompiledField.Builder("startDate", DateTimeType.type.notNull()).build(),
        CompiledField.Builder("endDate", DateTimeType.type.notNull()).build(),
        CompiledField.Builder("tncURL", StringType.type.notNull()).build(),
        CompiledField.Builder("totalSteps", IntType.type.notNull()).build(),
        CompiledField.Builder("profileScreenConfig", ProfileScreenConfigType.type)
            .selections(userChallengeStagesFields)
            .build(),
        CompiledField.Builder("reward", ChallengeRewardType.type.notNull())
            .selections(challengeRewardSelections)
            .build(),
        CompiledField.Builder("userChallengeDetails", UserChallengeDetail.type)
            .selections(userChallengeDetailSelections)
            .build(),
        CompiledField.Builder("basketConfig", BasketConfigType.type.notNull())
            .selections(basketConfigSelections)
            .build(),
        CompiledField.Builder("splashScreenConfig", SplashScreenConfigType.type)
            .selections(linesFields)
            .build()
    )
}
