// Stand-in for Firebase Auth's PhoneAuthCredential (firebase-auth is not served): a verification id and SMS code.
package com.google.firebase.auth

class PhoneAuthCredential(val verificationId: String?, val smsCode: String?) : AuthCredential() {
    override val provider: String get() = PhoneAuthProvider.PROVIDER_ID
    override val signInMethod: String get() = PhoneAuthProvider.PROVIDER_ID
    override fun g1(): b = PhoneAuthCredential(verificationId, smsCode)
}
