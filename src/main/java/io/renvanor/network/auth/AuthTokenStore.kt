package io.renvanor.network.auth

/** The name the splash and phone-verification view models use for [AuthTokenStore]. */
typealias AuthRepository = AuthTokenStore

/**
 * The interceptor calls getAccessToken and refreshAccessToken only while holding its mutex.
 */
interface AuthTokenStore {
    suspend fun getAccessToken(): String?
    suspend fun refreshAccessToken(): String?
    suspend fun storeAuthData(authData: AuthData)
    suspend fun isLoggedIn(): Boolean
    suspend fun clear()
}
