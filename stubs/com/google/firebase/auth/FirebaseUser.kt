// Stand-ins for Firebase Auth's FirebaseUser, AuthResult and GetTokenResult (firebase-auth is not
// served). The FirebaseAuth stand-in signs no one in, so no user exists here.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

abstract class FirebaseUser {
    abstract val uid: String
    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
    abstract fun delete(): Task<Void>
    abstract fun updatePhoneNumber(credential: PhoneAuthCredential): Task<Void>
    abstract val providerId: String
    abstract val providerData: List<UserInfo>
    abstract val phoneNumber: String?
    abstract val email: String?
    abstract val displayName: String?
}

/** A sign-in provider's view of the user. */
interface UserInfo {
    val providerId: String
}

interface AuthResult {
    val user: FirebaseUser?
}

class GetTokenResult(val token: String?)
