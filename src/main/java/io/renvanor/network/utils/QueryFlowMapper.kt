/*
 * Maps one already-received response to a Result by passing it with onSuccess, onEmpty and
 * transform to t1.k, the step QueryAndTransformLambda also uses.
 */
package io.renvanor.network.utils

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.api.e
import io.renvanor.network.model.Result

class QueryFlowMapper(
    private val response: e<Any>,
    private val onSuccess: (Any) -> Unit,
    private val onEmpty: () -> Unit,
    private val transform: (Any) -> Any
) {
    operator fun invoke(): Result<Any> {
        return t1.k(response, onSuccess, onEmpty, transform) as Result<Any>
    }
}
