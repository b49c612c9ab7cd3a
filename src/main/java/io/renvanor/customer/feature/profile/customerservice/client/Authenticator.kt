package io.renvanor.customer.feature.profile.customerservice.client

import io.smooch.core.AuthenticationDelegate

/** The name the welcome and phone-verification view models use for [Authenticator]. */
typealias CustomerServiceAuthenticator = Authenticator

/**
 * Extends AuthenticationDelegate, so Smooch can ask for a fresh token when the current one is
 * rejected.
 */
interface Authenticator : AuthenticationDelegate {
    /**
     * This method requests the customer service token
     * and tries to log the user in to Smooch
     */
    suspend fun login(): Boolean

    /**
     * This method logs the user out of Smooch
     */
    fun logout()

    /** The name the welcome view model logs out under. */
    fun clear() = logout()

    /**
     * This method launches the login flow in the background by fetching a token
     * and logging in the user.
     */
    fun launchLoginFlow()

    fun isLoggedIn(): Boolean

    fun setPushToken(token: String)

}
