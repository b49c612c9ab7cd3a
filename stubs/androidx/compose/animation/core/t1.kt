// Stand-in for the app network layer's Apollo call helpers that R8 merged into
// androidx.compose.animation.core.t1: they run a query (J: as a flow) or mutation on the real
// ApolloClient and hand back the mapped data as io.renvanor.network.model.Result.
package androidx.compose.animation.core

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object t1 {
    /** A scope of its own for background work; one failed launch does not cancel the others. */
    fun g(): CoroutineScope = CoroutineScope(SupervisorJob())

    /** Runs a query; a failed request is tried again up to maxAttempts times in all. */
    suspend fun <D : Query.Data, T> I(
        apolloClient: ApolloClient,
        apolloCall: Query<D>,
        maxAttempts: Int = 1,
        mapperFunction: (D?) -> T,
    ): Result<T> = execute(maxAttempts, { apolloClient.query(apolloCall) }, mapperFunction)

    /**
     * The same with a retry count and an error callback (null: none), as the checkout's store
     * lookup calls it; fewer than one attempt still runs the query once.
     */
    suspend fun <D : Query.Data, T> I(
        apolloClient: ApolloClient,
        apolloCall: Query<D>,
        maxAttempts: Int,
        onError: (() -> Unit)?,
        mapperFunction: (D?) -> T,
    ): Result<T> = I(apolloClient, apolloCall, maxOf(maxAttempts, 1), mapperFunction)
        .also { if (it is Result.Error) onError?.invoke() }

    /** Runs a query once and hands its mapped result on as a one-element flow. */
    fun <D : Query.Data, T> J(
        apolloClient: ApolloClient,
        apolloCall: Query<D>,
        mapperFunction: (D?) -> T,
    ): Flow<Result<T>> = flow { emit(I(apolloClient, apolloCall, 1, mapperFunction)) }

    /** Runs a mutation once. */
    suspend fun <D : Mutation.Data, T> H(
        apolloClient: ApolloClient,
        apolloCall: Mutation<D>,
        mapperFunction: (D?) -> T,
    ): Result<T> = execute(1, { apolloClient.mutation(apolloCall) }, mapperFunction)

    /**
     * A request that fails (network, HTTP status) gives HttpFail without a code; GraphQL errors give
     * HttpFail with the first error's errorCode extension; data the mapper rejects gives UnknownError.
     */
    private suspend fun <D : Operation.Data, T> execute(
        maxAttempts: Int,
        call: () -> ApolloCall<D>,
        mapperFunction: (D?) -> T,
    ): Result<T> {
        var attempt = 1
        while (true) {
            val response = try {
                call().execute()
            } catch (e: ApolloException) {
                if (attempt++ < maxAttempts) continue
                return Result.Error.HttpFail(message = e.message)
            }
            val error = response.errors?.firstOrNull()
            if (error != null) {
                @Suppress("UNCHECKED_CAST")
                val extensions = error.extensions?.filterValues { it != null } as Map<String, Any>?
                return Result.Error.HttpFail(extensions?.get("errorCode") as? String, error.message, extensions)
            }
            return try {
                Result.Success(mapperFunction(response.data))
            } catch (e: RuntimeException) {
                Result.Error.UnknownError
            }
        }
    }
}

