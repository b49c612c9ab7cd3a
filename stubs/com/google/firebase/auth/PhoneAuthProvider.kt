// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served; no SMS backend
// here): a verification request fails, reported on the main thread as Firebase reports it.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseException

object PhoneAuthProvider {
    const val PROVIDER_ID = "phone"

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val callbacks = options.callbacks ?: return
        Handler(Looper.getMainLooper()).post {
            callbacks.onVerificationFailed(FirebaseAuth.unavailable())
        }
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, smsCode)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(firebaseException: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken
}
