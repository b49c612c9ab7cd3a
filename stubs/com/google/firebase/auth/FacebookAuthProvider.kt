// Stand-in for Firebase Auth's FacebookAuthProvider (firebase-auth is not served).
package com.google.firebase.auth

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential =
        ProviderAuthCredential(PROVIDER_ID, null, accessToken)
}
