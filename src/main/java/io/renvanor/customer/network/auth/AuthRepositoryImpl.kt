/*
 * Keeps the access and refresh tokens in a key-value store and renews them through a GraphQL
 * refresh mutation. storeAuthData writes both tokens after sign-in, isLoggedIn and getAccessToken
 * read the stored access token, and refreshAccessToken trades the stored refresh token for a new
 * pair. All methods share the two fixed keys, so a rename must change every call.
 */
package io.renvanor.customer.network.auth

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.graphql.RefreshTokenMutation
import io.renvanor.network.auth.AuthData
import io.renvanor.network.auth.AuthTokenStore

internal class AuthRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val tokenStorage: KeyValueDataStore
) : AuthTokenStore {

    override suspend fun isLoggedIn(): Boolean {
        // A missing token or one that is empty or only whitespace counts as logged out.
        return getAccessToken().isNullOrBlank() == false
    }

    override suspend fun getAccessToken(): String? {
        return tokenStorage.get<String>("access_token")
    }

    /**
     * Removes both tokens, so a later refreshAccessToken call finds nothing and returns null without a
     * network call.
     */
    override suspend fun clear() {
        tokenStorage.remove<String>("access_token")
        tokenStorage.remove<String>("refresh_token")
    }

    override suspend fun storeAuthData(authData: AuthData) {
        tokenStorage.put("access_token", authData.accessToken)
        tokenStorage.put("refresh_token", authData.refreshToken)
    }

    override suspend fun refreshAccessToken(): String? {
        val refreshToken = tokenStorage.get<String>("refresh_token")
        if (refreshToken == null) {
            return null
        }
        val refreshedTokens = apolloClient.mutation(RefreshTokenMutation(refreshToken)).execute()
        val newRefreshToken = refreshedTokens.data?.exchangeRefreshToken?.refreshToken
        val newAccessToken = refreshedTokens.data?.exchangeRefreshToken?.accessToken
        // Each token is written only when the response carries it, so a reply with no data keeps
        // the old tokens stored while this method returns null.
        if (newRefreshToken != null) {
            tokenStorage.put("refresh_token", newRefreshToken)
        }
        if (newAccessToken != null) {
            tokenStorage.put("access_token", newAccessToken)
        }
        return newAccessToken
    }
}
