/*
 * Defines the compiled GraphQL selection for an order's status: two nullable DateTime fields,
 * startedOn and completedOn, plus a required orderState of the PostOrderStateEnum type. Only
 * orderState is wrapped in notNull, so either date may be absent from a response while the state
 * must always be present.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.PostOrderStateEnum

object OrderStatusSelections {
    private val __startedOn = CompiledField.Builder(
        name = "startedOn",
        type = DateTimeType.type
    ).build()

    private val __completedOn = CompiledField.Builder(
        name = "completedOn",
        type = DateTimeType.type
    ).build()

    private val __orderState = CompiledField.Builder(
        name = "orderState",
        type = PostOrderStateEnum.type.notNull()
    ).build()

    val selections: List<CompiledSelection> = listOf(
        __startedOn,
        __completedOn,
        __orderState
    )
}
