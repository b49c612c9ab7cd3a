/*
 * Calling a hands upstream.a a QueryFlowCollector; each value that collector receives through c is
 * mapped by QueryFlowMapper inside safeCall and sent on with downstream.c. A mapping exception
 * becomes UnknownError instead of ending collection. The parameters are renamed on the way:
 * transform becomes the mapper's onSuccess, and onError becomes its transform.
 */
package io.renvanor.network.utils

import com.apollographql.apollo3.api.e
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.f
import kotlinx.coroutines.flow.g

class QueryFlow(
    private val upstream: f<e<Any>>,
    private val transform: (Any) -> Unit,
    private val onEmpty: () -> Unit,
    private val onError: (Any) -> Any,
) : f<Result<Any>> {

    override suspend fun a(collector: g<Result<Any>>) {
        upstream.a(
            QueryFlowCollector(
                downstream = collector,
                transform = transform,
                onEmpty = onEmpty,
                onError = onError
            )
        )
    }

    class QueryFlowCollector(
        private val downstream: g<Result<Any>>,
        private val transform: (Any) -> Unit,
        private val onEmpty: () -> Unit,
        private val onError: (Any) -> Any
    ) : g<e<Any>> {

        override suspend fun c(value: e<Any>) {
            // Each response is mapped inside safeCall before it is passed on.
            val mapped = safeCall {
                QueryFlowMapper(
                    response = value,
                    onSuccess = transform,
                    onEmpty = onEmpty,
                    transform = onError
                ).invoke()
            }

            // The emit sits outside safeCall, so an exception thrown downstream is not converted
            // and propagates back through upstream.
            downstream.c(mapped)
        }
    }
}
