/*
 * Acts as a three-argument suspend function for flow error handling: given the collector and the
 * thrown error, it logs the error with Timber and switches the view model's screen state to Error.
 */
package io.renvanor.customer.feature.openinghours.presentation

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FetchDataErrorHandler(
    private val model: OpeningHoursViewModel,
    continuation: Continuation<Any?>,
) : SuspendLambda(3, continuation), Function3<FlowCollector<*>, Throwable, Continuation<Unit>, Any?> {

    var result: Throwable? = null

    override fun invoke(collector: FlowCollector<*>, error: Throwable, continuation: Continuation<Unit>): Any? {
        // Each call builds a new handler bound to the caller's continuation and stores the error
        // there, so the throwable belongs to that call alone.
        val handler = FetchDataErrorHandler(model, continuation as Continuation<Any?>)
        handler.result = error
        return handler.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>) {
        Timber.e(this.result, "An error occurred while fetch opening hours")
        // Written straight into mutableState, so a later Loading or Success write replaces it.
        model.mutableState.value = OpeningHoursUiState.Error
    }
}
