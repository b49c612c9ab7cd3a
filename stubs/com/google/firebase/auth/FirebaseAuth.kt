// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served; no auth backend here):
// nobody is signed in, and every sign-in fails with a FirebaseAuthException.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? get() = null

    fun useAppLanguage() {}

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(unavailable())

    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        internal fun unavailable() =
            FirebaseAuthException("ERROR_INTERNAL_ERROR", "Firebase Authentication is not available")
    }
}
