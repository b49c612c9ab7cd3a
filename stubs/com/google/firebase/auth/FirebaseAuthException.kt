// Stand-ins for Firebase Auth's exceptions (firebase-auth is not served), on the real FirebaseException.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message) {
    var email: String? = null
    var updatedCredential: AuthCredential? = null
}
