// Stand-ins for the Smooch SDK's AuthenticationDelegate, AuthenticationCallback and
// AuthenticationError (Smooch is not served): how Smooch asks the app for a fresh token.
package io.smooch.core

interface AuthenticationDelegate {
    fun onInvalidAuth(error: AuthenticationError, callback: AuthenticationCallback)
}

fun interface AuthenticationCallback {
    fun updateToken(jwt: String?)
}

class AuthenticationError(val status: Int, val data: String?)
