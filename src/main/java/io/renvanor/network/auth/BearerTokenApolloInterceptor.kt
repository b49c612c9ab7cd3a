package io.renvanor.network.auth

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BearerTokenApolloInterceptor(
    val store: AuthTokenStore,
    val refreshSignal: RefreshSignal
) : ApolloInterceptor {
    /**
     * One lock per interceptor, so a token read never overlaps a refresh.
     */
    val mutex = Mutex()
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        return flow {
            val accessToken = mutex.withLock {
                store.getAccessToken()
            }
            var apolloResponse = chain.proceed(request.withBearer(accessToken)).first()

            // Case-sensitive match on each error's text; a match only signals, never stops the
            // response.
            val containsUserIsDeletedCode =
                apolloResponse.errors?.any { it.toString().contains("USER_IS_DELETED", false) } ?: false
            if (containsUserIsDeletedCode) {
                refreshSignal.refreshChannel.trySend(true)
            }

            // If either check fails, the first response is emitted as is, with no refresh.
            if (!apolloResponse.isUnauthenticated() || accessToken.isNullOrBlank()) {
                emit(apolloResponse)
                return@flow
            }

            // Retry once with a refreshed token after an auth error
            val refreshedToken = mutex.withLock {
                store.refreshAccessToken()
            }

            apolloResponse = chain.proceed(request.withBearer(refreshedToken)).first()

            // If the error still holds after the single retry, signal again; no further retry happens.
            if (apolloResponse.isUnauthenticated()) {
                refreshSignal.refreshChannel.trySend(true)
            }

            emit(apolloResponse)
        }
    }
}

/** The request with an Authorization header carrying the token; without a token it goes as it is. */
private fun <D : Operation.Data> ApolloRequest<D>.withBearer(token: String?): ApolloRequest<D> =
    if (token.isNullOrBlank()) this else newBuilder().addHttpHeader("Authorization", "Bearer $token").build()

/** Whether the server turned the request down for its token. */
private fun ApolloResponse<*>.isUnauthenticated(): Boolean =
    errors?.any { it.toString().contains("UNAUTHENTICATED", false) } ?: false
