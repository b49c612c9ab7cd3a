// Stands in for com.google.firebase.auth.j, an R8 name in the build of one of Firebase Auth's
// FirebaseAuthInvalidCredentialsException subclasses (firebase-auth is not served); the
// FirebaseAuth stand-in fails a wrong SMS code with it.
package com.google.firebase.auth

open class j(errorCode: String, message: String) : FirebaseAuthInvalidCredentialsException(errorCode, message)
