// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served; a sign-in service with no
// auth backend here): signs the user in on this device from the credential alone. A phone credential
// must carry the code PhoneAuthProvider logged for its verification id, or it fails with the
// invalid-credentials exception `j`; a Google or Facebook credential carries its provider's local
// account. The user's ID token is the unsigned JWT the backend stand-in reads (CONTRACTS.md).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun useAppLanguage() {}

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = when (credential) {
            is PhoneAuthCredential -> PhoneAuthProvider.verifiedNumber(credential)?.let { LocalUser.phone(it) }
                ?: return Tasks.forException(invalidCode())
            is ProviderAuthCredential -> LocalUser.of(credential) ?: return Tasks.forException(
                FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The ${credential.provider} credential is malformed"))
            else -> return Tasks.forException(FirebaseAuthException("ERROR_INTERNAL_ERROR", "Unknown credential"))
        }
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        internal fun invalidCode() = j("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid")
    }
}
