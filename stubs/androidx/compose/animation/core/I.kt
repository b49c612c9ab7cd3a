// Stands in for the project's Apollo query helper that R8 merged into
// androidx.compose.animation.core (called as I(...)): runs a query on the real Apollo client,
// tries it up to `retry` times on network failure, and maps its data into a Result (through t1.I).
package androidx.compose.animation.core

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import io.renvanor.network.model.Result

suspend fun <D : Query.Data, T> I(
    apolloClient: ApolloClient,
    query: Query<D>,
    retry: Int = 1,
    onError: () -> Unit = {},
    mapper: (D?) -> T,
): Result<T> = t1.I(apolloClient, query, retry, mapper).also { if (it is Result.Error) onError() }

@JvmName("IOnClient")
suspend fun <D : Query.Data, T> ApolloClient.I(
    query: Query<D>,
    retry: Int = 1,
    onError: () -> Unit = {},
    mapper: (D?) -> T,
): Result<T> = I(this, query, retry, onError, mapper)
