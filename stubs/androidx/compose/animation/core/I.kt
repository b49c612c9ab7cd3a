// Stands in for the project's Apollo query helper that R8 merged into
// androidx.compose.animation.core (called as I(...)): runs a query on the real Apollo client,
// tries it up to `retry` times on network failure, and maps its data into a Result.
package androidx.compose.animation.core

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import io.renvanor.network.model.Result

suspend fun <D : Query.Data, T> I(
    apolloClient: ApolloClient,
    query: Query<D>,
    retry: Int = 1,
    onError: () -> Unit = {},
    mapper: (D?) -> T,
): Result<T> {
    var attempt = 0
    while (true) {
        attempt++
        val response = try {
            apolloClient.query(query).execute()
        } catch (e: ApolloException) {
            if (attempt < retry) continue
            onError()
            return Result.Error.UnknownError
        }
        val error = response.errors?.firstOrNull()
        if (error != null) {
            onError()
            @Suppress("UNCHECKED_CAST")
            val extensions = error.extensions as Map<String, Any>?
            return Result.Error.HttpFail(extensions?.get("errorCode") as? String, error.message, extensions)
        }
        return Result.Success(mapper(response.data))
    }
}

@JvmName("IOnClient")
suspend fun <D : Query.Data, T> ApolloClient.I(
    query: Query<D>,
    retry: Int = 1,
    onError: () -> Unit = {},
    mapper: (D?) -> T,
): Result<T> = I(this, query, retry, onError, mapper)
