/*
 * Maps one mutation call to a Result. The value derived from the response's d field decides the
 * branch: when it is null, onSuccess receives field c first and Success then wraps transform
 * applied to c; otherwise onError runs and HttpFail is returned.
 */
package io.renvanor.network.utils

import androidx.activity.p
import com.apollographql.apollo3.api.b0
import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.v
import com.apollographql.apollo3.b
import io.renvanor.network.model.Result
import kotlin.collections.y

class MutateAndTransformLambda(
    private val client: b,
    private val mutation: b0<Any>,
    private val onSuccess: (Any) -> Unit,
    private val onError: () -> Unit,
    private val transform: (Any) -> Any
) {
    suspend operator fun invoke(): Result<Any> {
        val response = com.apollographql.apollo3.a(client, mutation).b()

        val apolloResponse: e<Any> = p.c1(response) as e<Any>
        val error: v? = apolloResponse.d?.let { y.x0(it) as v? }

        return if (error == null) {
            onSuccess.invoke(apolloResponse.c)

            Result.Success(transform.invoke(apolloResponse.c))
        } else {
            onError.invoke()

            // The error code travels in the error's extensions.
            Result.Error.HttpFail(error.d?.get("errorCode") as? String, error.a_7, error.d)
        }
    }
}
