/*
 * Acts as a two-argument suspend function that sets the view model's screen state to Loading
 * whenever it is invoked with a collector.
 */
package io.renvanor.customer.feature.openinghours.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FetchDataLoadingHandler(
    private val model: OpeningHoursViewModel,
    continuation: Continuation<Any?>,
) : SuspendLambda(2, continuation), Function2<FlowCollector<*>, Continuation<Unit>, Any?> {
    /**
     * Goes through create, so a fresh handler tied to the caller's continuation runs invokeSuspend
     * at once.
     */
    override fun invoke(collector: FlowCollector<*>, continuation: Continuation<Unit>): Any? =
        (create(collector, continuation) as FetchDataLoadingHandler).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>) {
        model.mutableState.value = OpeningHoursUiState.Loading
    }

    /**
     * The first argument, the collector from invoke, is dropped, so the handler keeps no reference
     * to it.
     */
    override fun create(
        attention: Any?,
        continuation: Continuation<*>,
    ): Continuation<Unit> = FetchDataLoadingHandler(
        model,
        continuation as Continuation<Any?>
    )
}
