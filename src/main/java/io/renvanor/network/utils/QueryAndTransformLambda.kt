/*
 * Passes the query call with retries through t1.x, calls b() on the result, and hands the response
 * with onSuccess, onEmpty and onError to t1.k, the same mapping QueryFlowMapper uses; that value
 * is cast and returned.
 */
package io.renvanor.network.utils

import androidx.activity.p
import androidx.compose.animation.core.t1
import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.j0
import com.apollographql.apollo3.b
import io.renvanor.network.model.Result

class QueryAndTransformLambda(
    private val client: b,
    private val query: j0<Any>,
    private val retries: Int,
    private val onSuccess: (Any) -> Unit,
    private val onEmpty: () -> Unit,
    private val onError: (Any) -> Any
) {
    suspend operator fun invoke(): Result<Any> {
        val call = t1.x(com.apollographql.apollo3.a(client, query), retries) as com.apollographql.apollo3.a<*>

        val response = p.c1(call.b()) as e<Any>

        return t1.k(response, onSuccess, onEmpty, onError) as Result<Any>
    }
}
