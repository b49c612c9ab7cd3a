// Stands in for the app network layer's mutation helper that R8 moved into androidx.compose.animation.core
// as the extension H: runs the mutation on the real ApolloClient through t1.H and maps the data to a Result.
package androidx.compose.animation.core

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import io.renvanor.network.model.Result

suspend fun <D : Mutation.Data, T> ApolloClient.H(query: Mutation<D>, dataMapper: (D?) -> T): Result<T> =
    t1.H(this, query, dataMapper)
