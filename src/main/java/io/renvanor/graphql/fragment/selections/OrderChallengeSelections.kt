/*
 * Describes order challenge data: a non-null firstOrder flag and a challenges list. Each list item
 * is expanded through typenameSelections into the fields of
 * ChallengeProgressSelections.progressFields when its type is OrderChallengeDetails.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.OrderChallengeDetails
import io.renvanor.graphql.type.StringType

object OrderChallengeSelections {
    val typenameSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder(
            "OrderChallengeDetails",
            listOf("OrderChallengeDetails")
        ).selections(ChallengeProgressSelections.progressFields).build()
    )

    /**
     * challenges is a nullable list of non-null items: the list itself may be null, but no entry
     * in it may be.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("firstOrder", BooleanType.type.notNull()).build(),
        CompiledField.Builder(
            "challenges",
            CompiledListType(OrderChallengeDetails.type.notNull())
        ).selections(typenameSelections).build()
    )
}
