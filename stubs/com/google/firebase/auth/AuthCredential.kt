// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served). The tree holds it
// under its R8 name com.google.firebase.auth.b, which this extends, so either name is accepted.
package com.google.firebase.auth

import android.os.Parcel

abstract class AuthCredential : b() {
    abstract val provider: String
    abstract val signInMethod: String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(signInMethod)
    }

    override fun toString(): String = "AuthCredential(provider=$provider)"
}

/** A credential of an identity provider (Google, Facebook) holding its tokens. */
internal class ProviderAuthCredential(
    override val provider: String,
    val idToken: String?,
    val accessToken: String?,
) : AuthCredential() {
    override val signInMethod: String get() = provider
    override fun g1(): b = ProviderAuthCredential(provider, idToken, accessToken)
}
