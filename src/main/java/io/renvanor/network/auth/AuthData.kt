/*
 * Carries an access and a refresh token together, as AuthTokenStore.storeAuthData takes them.
 */
package io.renvanor.network.auth

data class AuthData(
    val accessToken: String,
    val refreshToken: String,
)
